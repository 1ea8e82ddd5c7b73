package eu.valriza.entertainment.tournamentmanager.db;

/**
 * Base of every table row: the _id column. Id 0 marks a row not yet stored.
 */
public abstract class DBModelDataBase
{
	protected long id;

	public long getId() {

		return id;

	}

	public void setId(long id) {

		this.id = id;

	}

}
