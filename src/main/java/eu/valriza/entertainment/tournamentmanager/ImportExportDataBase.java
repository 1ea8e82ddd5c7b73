/*
 * Copies the app's SQLite tables to and from an XML file and reports progress through a Progress
 * object. Export walks sqlite_master and writes each app table row by row through the inner
 * Exporter. Exporter emits export-database, table, row and col elements into a buffered file
 * stream. Import has two steps: parseXML pulls such a file into an ImportData tree of TableData,
 * ValueRow and ValueColumn objects, and importToDatabase maps each row by column position onto DAO
 * entity constructors and saves it. mDb is shared state that exportData and importToDatabase set
 * and exportTable reads, so exportTable must only run after exportData has set it.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import eu.valriza.entertainment.tournamentmanager.db.DBDataManagerImpl;
import eu.valriza.entertainment.tournamentmanager.db.DB_01di_b_Disciplines;
import eu.valriza.entertainment.tournamentmanager.db.DB_01di_c_DisciplinesDao;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_b_Games;
import eu.valriza.entertainment.tournamentmanager.db.DB_02ga_c_GamesDao;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_b_Teams;
import eu.valriza.entertainment.tournamentmanager.db.DB_03te_c_TeamsDao;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_b_CupMatches;
import eu.valriza.entertainment.tournamentmanager.db.DB_04cm_c_CupMatchesDao;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_b_GameConfiguration;
import eu.valriza.entertainment.tournamentmanager.db.DB_06gc_c_GameConfigurationDao;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_b_Folders;
import eu.valriza.entertainment.tournamentmanager.db.DB_07fo_c_FoldersDao;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_b_FoldersTeams;
import eu.valriza.entertainment.tournamentmanager.db.DB_08ft_c_FoldersTeamsDao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ImportExportDataBase {
	
	/**
	 * Used to read the localized error string and the app info written into the export header.
	 */
	private Context       iedb_c_context;
	/**
	 * Writer for the current export, created in exportData when the destination file opens;
	 * exportTable writes through it.
	 */
	private Exporter      mExporter;
	/**
	 * Database of the running export or import; exportTable reads it, so exportData assigns it
	 * before the first exportTable call.
	 */
	private SQLiteDatabase mDb;
	
	public ImportExportDataBase(Context c_context ) {
		super();
		
		iedb_c_context = c_context;
	}
	
	/**
	 * Returns an empty string on success, otherwise a message, either from the exception or from
	 * the d_error_01 resource. Progress moves by a fixed weight per table.
	 */
	public String exportData(SQLiteDatabase sql_db, String destXml, DBDataManagerImpl.MyAsyncTask.Progress progress) {
		String s_return = "";
		
		try {
	        File myFile = new File(destXml);
	        // createNewFile only matters when the file is missing; FileOutputStream truncates an
	        // existing file anyway.
	        myFile.createNewFile();
	        FileOutputStream fOut = new FileOutputStream(myFile);
	        BufferedOutputStream bos = new BufferedOutputStream(fOut);
	        mExporter = new Exporter(bos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			s_return = e.getMessage();
		} catch (IOException e) {
			e.printStackTrace();
			s_return = e.getMessage();
		}
		
		// A null writer means the file could not be opened, and the resource string then replaces
		// any exception message set above.
		if (mExporter == null) {
			s_return = iedb_c_context.getResources().getString(R.string.d_error_01);
		}else {
		
			try {
				
		        mDb = sql_db;
				
		        // The root element carries the database path as name, the value from
		        // GetAppInfo(context, 2) as app_ver, and the schema version as db_ver; parseXML
		        // reads db_ver back into ImportData.
		        mExporter.startDbExport(mDb.getPath(), AppMethods.GetAppInfo(iedb_c_context, 2), AppMethods.IntToStr(mDb.getVersion()) );
		        
		        String sql =
		       		      "SELECT * FROM sqlite_master where type = 'table'";
		        Cursor cur = mDb.rawQuery(sql, new String[0]);
		        cur.moveToFirst();
		        // Position reaches getCount only after moveToNext passes the last row, so this
		        // visits every table row once.
		        while (cur.getPosition() < cur.getCount()) {
		        	String tableName = cur.getString(cur.getColumnIndex("name"));
		        	// Skips the locale table Android adds and SQLite's AUTOINCREMENT bookkeeping
		        	// table, so only app tables reach the file.
		        	if (!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence")) {
		        		
		        		// Each table's share of the progress bar. di 2, ga 4, te 4, cm 84, gc 2,
		        		// fo 2 and ft 2 add up to 100, and any other table name gets 0.
		        		float f_delta = 0.0f;
						
						if (tableName.equals("di")) {
							f_delta = 2f;
						}
						if (tableName.equals("ga")) {
							f_delta = 4f;
						}
						if (tableName.equals("te")) {
							f_delta = 4f;
						}
						if (tableName.equals("cm")) {
							f_delta = 84f;
						}
						if (tableName.equals("gc")) {
							f_delta = 2f;
						}
						if (tableName.equals("fo")) {
							f_delta = 2f;
						}
						if (tableName.equals("ft")) {
							f_delta = 2f;
						}
		        		
		        		// exportTable shows per-row progress relative to getCurrent_progress.
		        		exportTable(tableName, f_delta, progress);
		        		
		        		// Once the table is written, its whole weight is added, so cm moves the
		        		// base by 84.
		        		progress.publishSet( progress.getCurrent_progress() + (int) f_delta );
		        	}
		        	cur.moveToNext();
		        }
		        cur.close();
		        // The closing root tag is written only when every table was written without an
		        // IOException.
		        mExporter.endDbExport();
			} 
			catch (IOException e) {
				e.printStackTrace();
				s_return = e.getMessage();
			} finally {
				try {
					// Closing the buffered stream flushes it and closes the file stream. A close
					// error is reported only if no earlier error was recorded.
					mExporter.close();
				} catch (IOException e) {
					e.printStackTrace();
					if ("".equals(s_return)) {
						s_return = e.getMessage();
					}
				}
			}
		}
		return s_return;
	}
	
	/**
	 * Writes one table element whose count attribute is the row count, followed by one row element
	 * per row and one col per column, in the column order of select *. Import relies on that
	 * order.
	 */
	private void exportTable(String tableName, float f_delta, DBDataManagerImpl.MyAsyncTask.Progress progress) throws IOException {
        String sql = "select * from " + tableName;
        Cursor cur = mDb.rawQuery(sql, new String[0]);
        int numcols = cur.getColumnCount();
        mExporter.startTable( tableName , cur.getCount() );
        
        cur.moveToFirst();

        String name;
        String val;
        float f_tmp_average = 0f;
        if ( cur.getCount() > 0) {
        	// Per-row progress share, e.g. cm with weight 84 and 420 rows gives 0.2 per row. An
        	// empty table keeps 0 and avoids the division.
        	f_tmp_average = f_delta / cur.getCount();
        }
        int i_actual_show = 0;
        int i_actual_row  = 0;
        while (cur.getPosition()<cur.getCount()) {
        	mExporter.startRow();
        	for (int idx = 0; idx< numcols; idx++) {
        		name = cur.getColumnName(idx);
        		val = cur.getString(idx);
        		// The NULL flag is written separately from the value so import can tell a NULL
        		// from text.
        		String is_null = "0";
        		if (cur.isNull(idx)) {
        			is_null = "1";
        		}
        		mExporter.addColumn(name, val, is_null);
        	}
        	
            i_actual_row++;
            i_actual_show++;
            // Publishes on every third row and on the last one. With 7 rows it publishes after
            // rows 3, 6 and 7, showing current + (int)(row * average).
            if (i_actual_show == 3 || i_actual_row == cur.getCount()) {
            	progress.publishShow( progress.getCurrent_progress() +  (int) (i_actual_row * f_tmp_average) );
            	i_actual_show = 0;
            }
            
        	mExporter.endRow();
        	cur.moveToNext();
        }
        cur.close();
      mExporter.endTable();
	}
	
	/**
	 * Builds the markup by string concatenation with single-quoted attributes and no XML
	 * declaration. getBytes uses the platform default charset, which is UTF-8 on Android.
	 */
	class Exporter {
		/**
		 * Markup pieces; the tag and attribute names must match the names parseXML compares
		 * against and looks up.
		 */
		private static final String SPACE = " ";
		private static final String EQUAL = "=";
		private static final String TICK = "'";
		private static final String START_TAG = "<";
		private static final String END_TAG_1 = ">";
		private static final String END_TAG_2 = "/";
		private static final String TAG_EXPORT_DB = "export-database";
		private static final String TAG_TABLE = "table";
		private static final String ATTR_NAME = "name";
		private static final String ATTR_COUNT = "count";
		private static final String TAG_ROW = "row";
		private static final String TAG_COL = "col";
		private static final String ATTR_ISNULL = "null";
		private static final String ATTR_VALUE = "value";
		private static final String ATTR_DB_VER = "db_ver";
		private static final String ATTR_APP_VER = "app_ver";
		private static final String TRUE_STRING = "1";
		private static final String FALSE_STRING = "0";
		
		/**
		 * Owned by this Exporter; close releases it together with the file stream it wraps.
		 */
		private BufferedOutputStream mbufferos;
		
		public Exporter(BufferedOutputStream bos) {
			mbufferos = bos;
		}
		
		public void close() throws IOException {
			if (mbufferos!=null)
				mbufferos.close();
		}
		
		/**
		 * Writes e.g. <export-database name='...' app_ver='...' db_ver='7'>; the element stays
		 * open until endDbExport.
		 */
		public void startDbExport(String dbName, String app_version, String db_version) throws IOException {
			String stg = START_TAG + TAG_EXPORT_DB + SPACE +
                    			ATTR_NAME + EQUAL + TICK + dbName + TICK + SPACE +
                    			ATTR_APP_VER + EQUAL + TICK + app_version + TICK + SPACE +
                    			ATTR_DB_VER + EQUAL + TICK + db_version + TICK + END_TAG_1;
             mbufferos.write(stg.getBytes());
		}
		
		public void endDbExport() throws IOException {
			         String s_tag =  START_TAG + END_TAG_2 +  TAG_EXPORT_DB + END_TAG_1;
		             mbufferos.write(s_tag.getBytes());
		}
		
		/**
		 * Writes e.g. <table name='te' count='12' >, with a space before the closing bracket.
		 */
		public void startTable(String tableName,int i_item) throws IOException {
			String s_tag =  START_TAG +  TAG_TABLE + SPACE +
					                 ATTR_NAME + EQUAL + TICK + tableName + TICK + SPACE +
							         ATTR_COUNT + EQUAL + TICK + AppMethods.IntToStr(i_item) + TICK + SPACE + END_TAG_1;
		             mbufferos.write(s_tag.getBytes());
		}
		
		public void endTable() throws IOException {
			String s_tag = START_TAG + END_TAG_2 + TAG_TABLE + END_TAG_1;
		    mbufferos.write(s_tag.getBytes());
		}
		
		public void startRow() throws IOException {
			String s_tag = START_TAG + TAG_ROW + END_TAG_1;
		    mbufferos.write(s_tag.getBytes());
		}
		
		public void endRow() throws IOException {
			String s_tag = START_TAG + END_TAG_2 + TAG_ROW + END_TAG_1;
		    mbufferos.write(s_tag.getBytes());
		}
		
		/**
		 * Writes a complete element such as <col name='_id' value='3' null='0'></col>. For a null
		 * val, escapeXml returns null and concatenation writes the text null, so a NULL column
		 * comes out as value='null' null='1'.
		 */
		public void addColumn(String name, String val, String is_null) throws IOException{
			String s_tag = START_TAG + TAG_COL + SPACE + ATTR_NAME    + EQUAL + TICK + name + TICK + SPACE +
					                                     ATTR_VALUE   + EQUAL + TICK + escapeXml(val) + TICK + SPACE + 
					                                     ATTR_ISNULL  + EQUAL + TICK + is_null + TICK + END_TAG_1 + 
			                           START_TAG + END_TAG_2 + TAG_COL + END_TAG_1;
		    mbufferos.write(s_tag.getBytes());
		}
		
		// Escapes characters that would break the quoted attribute value
		private String escapeXml(String s_value) {
			// Null passes through, so the caller's concatenation still yields text.
			if (s_value == null)
				return null;
			// & is replaced first so the & inside the entities added later is not escaped again;
			// "A&B's" becomes "A&amp;B&apos;s".
			return s_value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					      .replace("'", "&apos;").replace("\"", "&quot;");
		}
	}

	/**
	 * Returns the parsed tables and db_ver. A parse or IO error is printed and the tables
	 * completed before it are returned; the version stays 0 if no root tag was read. Parsing
	 * weights di 1, ga 2, te 2, cm 41, fo 2 and ft 2 sum to 50, half of the bar.
	 */
	public ImportData parseXML(String s_file, DBDataManagerImpl.MyAsyncTask.Progress progress) {
		    ImportData return_id_import_data = new ImportData(0, new ArrayList<TableData>() );
		    FileInputStream fis = null;
		    
			try {
		           XmlPullParserFactory xppFactory = XmlPullParserFactory.newInstance();
		           // Attributes are looked up with a null namespace, which matches the unprefixed
		           // attributes Exporter writes.
		           xppFactory.setNamespaceAware(true);
		           XmlPullParser xpp = xppFactory.newPullParser();
		           File myXML = new File(s_file);
		           fis = new FileInputStream(myXML);
		           // A null encoding lets the parser detect the encoding from the stream.
		           xpp.setInput(fis, null);
		           
		           // State between events: the open table's name, and whether a row or col start
		           // tag was seen without its end tag.
		           String actualeTable = "";
		           boolean startRow = false;
		           boolean startCol = false;
		          
		           // The first event is START_DOCUMENT; each loop iteration handles one event and
		           // then advances with next.
		           int e = xpp.getEventType();
		           TableData td = null;
		           ValueRow vr = null;
		           ValueColumn vc = null;
		           
		           // Progress
		           int i_actual_row = 0;
		           int i_actual_show = 0;
		           float f_tmp_average = 0f;
		           
		           while (e!=XmlPullParser.END_DOCUMENT) {
		              if (e==XmlPullParser.START_TAG) {
		            	  if (xpp.getName().toString().equals("export-database") ) { 
		            		  // db_ver from the root element becomes the version reported to the
		            		  // caller.
		            		  return_id_import_data.id_i_db_version = AppMethods.StrToInt( xpp.getAttributeValue(null, "db_ver").toString() );
		            	  }
		            	  if (xpp.getName().toString().equals("table")) {
		            		  actualeTable = xpp.getAttributeValue(null, "name").toString() ;
		            		  // count comes from the attribute, not from counting rows; row
		            		  // progress uses it to detect the last row.
		            		  int atrr_count = AppMethods.StrToInt( xpp.getAttributeValue(null, "count").toString() );
		            		  
		            		  // gc is not listed here, so it gets weight 0.
		            		  float f_delta = 0f;
							
		            		  if (actualeTable.equals("di")) {
									f_delta = 1f;
		            		  }
		            		  if (actualeTable.equals("ga")) {
									f_delta = 2f;
		            		  }
		            		  if (actualeTable.equals("te")) {
									f_delta = 2f;
		            		  }
		            		  if (actualeTable.equals("cm")) {
									f_delta = 41f;
		            		  }
		            		  if (actualeTable.equals("fo")) {
									f_delta = 2f;
		            		  }
		            		  if (actualeTable.equals("ft")) {
									f_delta = 2f;
		            		  }
		            		  
		            		  if (atrr_count > 0) {
		   		        	     f_tmp_average = f_delta / atrr_count;
		   		              }
		            		  
		            		  
		            		  // Rows are collected into this TableData until the table end tag
		            		  // adds it to the result.
		            		  td = new TableData(actualeTable, atrr_count,f_tmp_average, f_delta);
		            	  }
		            	  if (xpp.getName().toString().equals("row")) {
		            		  startRow = true;
		            		  vr = new ValueRow();
		            		  
		            		  // Progress
		            		  
			        		  i_actual_row++;
			        		  i_actual_show++;
			        		  if (td != null) {
				        		  // Same cadence as export: every third row and the last row
				        		  // according to the count attribute.
				        		  if (i_actual_show == 3 || i_actual_row == td.td_i_count) {
				        			  progress.publishShow( progress.getCurrent_progress() +  (int) (i_actual_row * td.td_f_step_average) );
				        			  i_actual_show = 0;
				        		  }
			        		  }
			        		  
		            	  }
		            	  // The flag lets the block after the end-tag checks read this col's
		            	  // attributes in the same iteration, while the event is still the start
		            	  // tag.
		            	  if (xpp.getName().toString().equals("col")) {
		            		  startCol = true;
		            	  }
		              }
		              if (e==XmlPullParser.END_TAG) {
		            	  // At the table end the table is stored, its full weight is added to
		            	  // progress, and the row counter restarts for the next table.
		            	  if (xpp.getName().toString().equals("table")) {
		            		  actualeTable = "";
		            		  
		            		  if (td != null) {
		            			  return_id_import_data.id_altd_table_data.add(td);
		            			  
		            			  progress.publishSet( progress.getCurrent_progress() +  (int) td.td_f_step_delta );
		            			  
		            			  td = null;
		            		  }
		            		  
		            		  i_actual_row = 0;
		            		  
		            	  }
		            	  // A finished row is appended only while a table is open.
		            	  if (xpp.getName().toString().equals("row")) {
		            		  startRow = false;
		            		  
		            		  if (td != null) {
		            			  if ( vr != null) {
		            				  td.td_al_rows.add(vr);
		            				  vr = null;
		            			  }
		            		  }
		            	  }
		            	  // Clearing startCol here keeps the attribute block below from running on
		            	  // the col end tag.
		            	  if (xpp.getName().toString().equals("col")) {
		            		  startCol = false;
		            		  if (td != null) {
		            			  if ( vr != null) {
		            				  if (vc != null) {
		            					  vr.td_al_columns.add(vc);
		            					  vc = null;
		            				  }
		            			  }
		            		  }
		            	  }
		              }
		              
		              // Runs only on a col start tag inside a row of an open table. The
		              // ValueColumn built here is appended at the matching col end tag.
		              if (!actualeTable.equals("")) {
		            	  if (startRow && startCol) {
		            		  if (td != null) {
		            			  if ( vr != null) {
		            				  // The _id column's value is also kept as the row id.
		            				  if (xpp.getAttributeValue(null,"name").toString().equals("_id")) {
		            					  vr.setVr_s_id ( xpp.getAttributeValue(null,"value").toString() );
		            				  }
		            				  
		            				  boolean isnull = false;
		            				  if (xpp.getAttributeValue(null,"null").toString().equals("1")) {
		            				     isnull = true;
		            				  }
		            				  
		            				  // Columns are appended in file order, which is the
		            				  // positional order importToDatabase indexes.
		            				  vc = new ValueColumn(xpp.getAttributeValue(null,"name").toString(), xpp.getAttributeValue(null,"value").toString(), isnull);
		            				  
		            			  }
		            		  }
		            	  }
		              }
		              
		              e = xpp.next();
		            }
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return return_id_import_data;
	}
	
	 /**
	  * Saves each parsed table through its DAO. Column values are picked by index, and optional
	  * trailing columns are read only when the row has enough of them, so older files fall back to
	  * defaults. Progress jumps to fixed points: 53 after di, 55 after ga, 57 after te, per-row
	  * steps up to 98 during cm, and 100 after gc, fo or ft. The first exception stops the loop
	  * and its message is returned.
	  */
	 public String importToDatabase(SQLiteDatabase sql_db, ArrayList<TableData> list_tables, int i_version, DBDataManagerImpl.MyAsyncTask.Progress progress) {
		 String s_return = "";
		 
		 mDb = sql_db;
		 
		 try {
			   for (int i = 0; i < list_tables.size() ; i++) {
				   
				    TableData td = list_tables.get(i);
				    
				    if (td.td_s_name.equals("di")) {
				    	DB_01di_c_DisciplinesDao disciplinesDao = new DB_01di_c_DisciplinesDao(mDb,false);
				    	for (int j=0; j < td.td_al_rows.size(); j++) {
				    		 ValueRow vr = td.td_al_rows.get(j);
				    		 
				    		 String s_name = null;
				    		 // The name is taken only when the file marks column 2 as not NULL;
				    		 // otherwise null is saved.
				    		 if (vr.td_al_columns.get(2).vc_b_isnull == false) {
				    			 s_name = vr.td_al_columns.get(2).vc_s_value;
				    		 }
				    		 
				    		 String s_di_place_points = "10,5,3,1,";
				    		 // Files with fewer than 12 columns get the default place points.
				    		 if (vr.td_al_columns.size() >= 12) {
				    			 s_di_place_points  = vr.td_al_columns.get(11).vc_s_value;
				    		 }
				    		 
				    		 // A float divisor makes the division of columns 5 to 7 yield
				    		 // fractions; below version 5 a stored 3 stays 3.0.
				    		 float i_decimal = 1;
				    		 // For i_version 5 and above, columns 5 to 7 are divided by 100, so a
				    		 // stored 250 becomes 2.5.
				    		 if (i_version >= 5) {
				    			 i_decimal = 100;
				    		 } 
				    		 
				    		 boolean b_points_mode = false;
				    		 if (vr.td_al_columns.size() >= 13) {
				    			 // Only the value 1 turns points mode on, and a row without column
				    			 // 12 leaves it off.
				    			 int i_points_mode = AppMethods.StrToInt(vr.td_al_columns.get(12).vc_s_value);
				    			 if (i_points_mode == 1) {
				    				 b_points_mode = true; 
				    			 } else {
				    				 b_points_mode = false;
				    			 }
				    		 }
				    		 
				    		 // Columns 3 and 9 become booleans that are true only for 1. The other
				    		 // numbers are parsed by AppMethods in column order 0 to 11.
				    		 disciplinesDao.save(
				    				                new DB_01di_b_Disciplines(
				    				                					AppMethods.StrToLong( vr.td_al_columns.get(0).vc_s_value ),
										 									AppMethods.StrToInt(  vr.td_al_columns.get(1).vc_s_value ),
										 									s_name,
										 									AppMethods.StrToInt(  vr.td_al_columns.get(3).vc_s_value )  == 1,
										 									AppMethods.StrToLong( vr.td_al_columns.get(4).vc_s_value ),
										 									AppMethods.StrToInt(  vr.td_al_columns.get(5).vc_s_value ) / i_decimal,
										 									AppMethods.StrToInt(  vr.td_al_columns.get(6).vc_s_value ) / i_decimal,
										 									AppMethods.StrToInt(  vr.td_al_columns.get(7).vc_s_value ) / i_decimal,
										 									AppMethods.StrToInt(  vr.td_al_columns.get(8).vc_s_value ),
										 									AppMethods.StrToInt(  vr.td_al_columns.get(9).vc_s_value )  == 1,
										 									AppMethods.StrToInt(  vr.td_al_columns.get(10).vc_s_value ),
										 									s_di_place_points,
										 									b_points_mode
										 								)
				    		           );
				    		 
				    	}
				    	progress.publishSet( 53 );
				    }
				    if (td.td_s_name.equals("ga")) {
				    	DB_02ga_c_GamesDao gamesDao = new DB_02ga_c_GamesDao(mDb,false);
				    	for (int j=0; j < td.td_al_rows.size(); j++) {
				    		 ValueRow vr = td.td_al_rows.get(j);
				    		 
				    		 // parent
				    		 long l_parent = -1;
				    		 // A NULL column 9 becomes -1.
				    		 if(vr.td_al_columns.get(9).vc_b_isnull == false) {
				    			 l_parent = AppMethods.StrToLong( vr.td_al_columns.get(9).vc_s_value );
				    		 }
				    		 
				    		 // place_points
				    		 String s_ga_place_points = "10,5,3,1,";
				    		 if (vr.td_al_columns.size() >= 12) {
				    			 s_ga_place_points = vr.td_al_columns.get(11).vc_s_value;
				    		 }
				    		
				    		 // number of groups
				    		 String s_ga_number_of_groups = "0";
				    		 // Each optional column is read only when the row has at least index +
				    		 // 1 columns. A 13-column row gets its group count from column 12,
				    		 // while promotion, full cup and cup mode stay "0".
				    		 if (vr.td_al_columns.size() >= 13) {
				    			 s_ga_number_of_groups = vr.td_al_columns.get(12).vc_s_value;
				    		 }
				    		 
				    		 // number team promotion
				    		 String s_ga_number_of_team_promotion = "0";
				    		 if (vr.td_al_columns.size() >= 14) {
				    			 s_ga_number_of_team_promotion = vr.td_al_columns.get(13).vc_s_value;
				    		 }
				    		 
				    		 // full cup
				    		 String s_ga_full_cup = "0";
				    		 if (vr.td_al_columns.size() >= 15) {
				    			 s_ga_full_cup = vr.td_al_columns.get(14).vc_s_value;
				    		 }
				    		 
				    		 // cup mode
				    		 String s_ga_cup_mode = "0";
				    		 if (vr.td_al_columns.size() >= 16) {
				    			 s_ga_cup_mode = vr.td_al_columns.get(15).vc_s_value;
				    		 }
				    		
				    		 // The literal 0 takes the place of column 9 in the argument order,
				    		 // and column 9 itself is passed as the parent.
				    		 gamesDao.save(
				    				       new DB_02ga_b_Games(
		   		    			                           AppMethods.StrToLong( vr.td_al_columns.get(0).vc_s_value ),
								             		           AppMethods.StrToInt(  vr.td_al_columns.get(1).vc_s_value ),
												               vr.td_al_columns.get(2).vc_s_value,
												               AppMethods.StrToInt(  vr.td_al_columns.get(3).vc_s_value ),
												               AppMethods.StrToInt(  vr.td_al_columns.get(4).vc_s_value )  == 1,
												               AppMethods.StrToLong( vr.td_al_columns.get(5).vc_s_value ),
												               AppMethods.StrToLong( vr.td_al_columns.get(6).vc_s_value ),
												               AppMethods.StrToInt(  vr.td_al_columns.get(7).vc_s_value ),
												               AppMethods.StrToInt(  vr.td_al_columns.get(8).vc_s_value ),
												               0,
												               l_parent,
														                     AppMethods.StrToInt(  vr.td_al_columns.get(10).vc_s_value ), 
												                         s_ga_place_points,
												                         AppMethods.StrToInt(  s_ga_number_of_groups ),
												                         AppMethods.StrToInt(  s_ga_number_of_team_promotion ),
												                         AppMethods.StrToInt(  s_ga_full_cup )  == 1,
												                         AppMethods.StrToInt(  s_ga_cup_mode )
								             		   )
				    		          );
				    	}
				    	progress.publishSet( 55 );
				    }
				    if (td.td_s_name.equals("te")) {
				    	DB_03te_c_TeamsDao teamsDao = new DB_03te_c_TeamsDao(mDb,false);
				    	for (int j=0; j < td.td_al_rows.size(); j++) {
				    		 ValueRow vr = td.td_al_rows.get(j);
				    		 
				    		 // The last two arguments are always false and "", whatever the file
				    		 // holds.
				    		 teamsDao.save(
				    				       new DB_03te_b_Teams(
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(0).vc_s_value ),
		   		    			                                vr.td_al_columns.get(1).vc_s_value,
		   		    			                                AppMethods.StrToLong( vr.td_al_columns.get(2).vc_s_value ),
								             		            AppMethods.StrToInt(  vr.td_al_columns.get(3).vc_s_value ) == 1,
								             		            false,
								             					""
								             		   )
				    		          );
				    		
				    	}
				    	progress.publishSet( 57 );
				    }
				    if (td.td_s_name.equals("cm")) {
				    	
				    	DB_04cm_c_CupMatchesDao cmDao = new DB_04cm_c_CupMatchesDao(mDb,false);
				    	
				    	int i_actual_row = 0;
				    	int i_actual_show = 0;
				    	
				    	boolean b_is_transaction = false;
				    	int i_step_transaction = 0;
				    	int i_step_total = 0;
				    	
				    	// cm spreads the remaining progress up to 98 over its rows. At 57 with 820
				    	// rows, each row adds 41 / 820 = 0.05.
				    	float f_delta = 98 - progress.getCurrent_progress();
				    	float td_f_step_average = f_delta / td.td_al_rows.size();
				    	
				    	try {
				    	
				    	
				    	for (int j=0; j < td.td_al_rows.size(); j++) {
				    		 ValueRow vr = td.td_al_rows.get(j);
				    		 
				    		 long l_cm_id_next = -1;
				    		 // Each nullable column below becomes -1 when the file marks it NULL.
				    		 if (vr.td_al_columns.get(1).vc_b_isnull == false) {
				    			 l_cm_id_next = AppMethods.StrToLong( vr.td_al_columns.get(1).vc_s_value ) ;
				    		 }
				    		 
				    		 
				    		 long l_te_id_ht = -1;
				    		 if (vr.td_al_columns.get(2).vc_b_isnull == false) {
				    			 l_te_id_ht = AppMethods.StrToLong( vr.td_al_columns.get(2).vc_s_value ) ;
				    		 }
				    		 
				    		 long l_te_id_at = -1;
				    		 if (vr.td_al_columns.get(3).vc_b_isnull == false) {
				    			 l_te_id_at = AppMethods.StrToLong( vr.td_al_columns.get(3).vc_s_value ) ;
				    		 }
				    		 
				    		 int i_cm_end_result_ht = -1;
				    		 if (vr.td_al_columns.get(7).vc_b_isnull == false) {
				    			 i_cm_end_result_ht = AppMethods.StrToInt( vr.td_al_columns.get(7).vc_s_value ) ;
				    		 }
				    		 
				    		 int i_cm_end_result_at = -1;
				    		 if (vr.td_al_columns.get(8).vc_b_isnull == false) {
				    			 i_cm_end_result_at = AppMethods.StrToInt( vr.td_al_columns.get(8).vc_s_value ) ;
				    		 }
				    		 
				    		 int i_cm_round = -1;
				    		 if (vr.td_al_columns.get(9).vc_b_isnull == false) {
				    			 i_cm_round = AppMethods.StrToInt( vr.td_al_columns.get(9).vc_s_value ) ;
				    		 }
				    		 
				    		 int i_cm_season = -1;
				    		 if (vr.td_al_columns.get(10).vc_b_isnull == false) {
				    			 i_cm_season = AppMethods.StrToInt( vr.td_al_columns.get(10).vc_s_value ) ;
				    		 }
				    		 
				    		 int i_cm_mode = -1;
				    		 if (vr.td_al_columns.get(11).vc_b_isnull == false) {
				    			 i_cm_mode = AppMethods.StrToInt( vr.td_al_columns.get(11).vc_s_value ) ;
				    		 }
				    		 
				    		 int i_cm_tmp_h = -1;
				    		 if (vr.td_al_columns.get(12).vc_b_isnull == false) {
				    			 i_cm_tmp_h = AppMethods.StrToInt( vr.td_al_columns.get(12).vc_s_value ) ;
				    		 }
				    		 
				    		 int i_cm_tmp_a = -1;
				    		 if (vr.td_al_columns.get(13).vc_b_isnull == false) {
				    			 i_cm_tmp_a = AppMethods.StrToInt( vr.td_al_columns.get(13).vc_s_value ) ;
				    		 }
				    		 
				    		 long l_cm_id_loser = -1;
				    		 if (vr.td_al_columns.get(14).vc_b_isnull == false) {
				    			 l_cm_id_loser = AppMethods.StrToLong( vr.td_al_columns.get(14).vc_s_value ) ;
				    		 }
				    		 
				    		 // A transaction is opened lazily on the first row of each batch;
				    		 // b_is_transaction records that one is open.
				    		 if (!b_is_transaction) {
				    			 b_is_transaction = true;
				    			 mDb.beginTransaction();
				    		 }
				    		 
				    		long l_special = 0;
				    		// Column 17 defaults to 0 in files with fewer than 18 columns.
				    		if(vr.td_al_columns.size() >= 18) {
				    			 l_special = AppMethods.StrToLong( vr.td_al_columns.get(17).vc_s_value ) ;
				    		}
				    		
				    		int i_cm_end_result_b_ht = -1;
				    		int i_cm_end_result_b_at = -1;
				    		
				    		int i_cm_end_result_c_ht = -1;
				    		int i_cm_end_result_c_at = -1;
				    		
				    		int i_cm_end_result_d_ht = -1;
				    		int i_cm_end_result_d_at = -1;
				    		
				    		int i_type = 1;
				    		
				    		// Extra result pairs are read only when the row is wide enough. A
				    		// 24-column row fills the b, c and d results, while i_type stays 1
				    		// until a 25th column exists.
				    		if(vr.td_al_columns.size() >= 22) {
				    			if (vr.td_al_columns.get(18).vc_b_isnull == false) {
				    				 i_cm_end_result_b_ht = AppMethods.StrToInt( vr.td_al_columns.get(18).vc_s_value );
				    			}
				    			if (vr.td_al_columns.get(19).vc_b_isnull == false) {
				    			     i_cm_end_result_b_at = AppMethods.StrToInt( vr.td_al_columns.get(19).vc_s_value );
				    			}
				    			if (vr.td_al_columns.get(20).vc_b_isnull == false) {
				    				 i_cm_end_result_c_ht = AppMethods.StrToInt( vr.td_al_columns.get(20).vc_s_value );
				    			}
				    			if (vr.td_al_columns.get(21).vc_b_isnull == false) {
				    			     i_cm_end_result_c_at = AppMethods.StrToInt( vr.td_al_columns.get(21).vc_s_value );
				    			}
				    		}
				    		
				    		if(vr.td_al_columns.size() >= 24) {
				    			if (vr.td_al_columns.get(22).vc_b_isnull == false) {
				    				i_cm_end_result_d_ht = AppMethods.StrToInt( vr.td_al_columns.get(22).vc_s_value );
				    			}
				    			if (vr.td_al_columns.get(23).vc_b_isnull == false) {
				    			    i_cm_end_result_d_at = AppMethods.StrToInt( vr.td_al_columns.get(23).vc_s_value );
				    			}
				    		}
				    		
				    		if(vr.td_al_columns.size() >= 25) {
				    			if (vr.td_al_columns.get(24).vc_b_isnull == false) {
				    			     i_type = AppMethods.StrToInt( vr.td_al_columns.get(24).vc_s_value );
				    			}
				    		} 
				    		
				    			
				    		 // Columns 15 and 16 are parsed without a NULL check. The three ""
				    		 // arguments are constants, not file values.
				    		 cmDao.save(
				    				       new DB_04cm_b_CupMatches(
				    				                                AppMethods.StrToLong( vr.td_al_columns.get(0).vc_s_value ),
				    				            		            l_cm_id_next,
				    		   		        			            l_te_id_ht,
				    		   		        			            l_te_id_at,
				    		   		        			            AppMethods.StrToLong( vr.td_al_columns.get(4).vc_s_value ),
				    		   		        			            AppMethods.StrToLong( vr.td_al_columns.get(5).vc_s_value ),
				    		   		        			            AppMethods.StrToLong( vr.td_al_columns.get(6).vc_s_value ),
				    		   		        			            i_cm_end_result_ht,
				    		   		        			            i_cm_end_result_at,
				    		   		        			            i_cm_round,
				    		   		        			            i_cm_season,
				    		   		        			            i_cm_mode,
				    		   		        			            i_cm_tmp_h,
							    		   		        			i_cm_tmp_a,
							    		   		        			"",
							    		   		        			"",
							    		   		        			"",
							    		   		        			l_cm_id_loser,
							    		   		        			AppMethods.StrToLong( vr.td_al_columns.get(15).vc_s_value ),
							    		   		        			AppMethods.StrToLong( vr.td_al_columns.get(16).vc_s_value ),
							    		   		        			l_special,
							    		   		        			i_cm_end_result_b_ht,
							    		   		        			i_cm_end_result_b_at,
							    		   		        			i_cm_end_result_c_ht,
							    		   		        			i_cm_end_result_c_at,
							    		   		        			i_cm_end_result_d_ht,
							    		   		        			i_cm_end_result_d_at,
							    		   		        			i_type
					    		          )
				    		 );
				    		
				    		 i_step_total++;
				    		 i_step_transaction++;
				    		 // Commits every 50 rows and after the last row, so 120 rows commit
				    		 // after 50, 100 and 120.
				    		 if (i_step_transaction == 50 || i_step_total == td.td_al_rows.size()) {
				    			
				    			 i_step_transaction = 0;
				    			 mDb.setTransactionSuccessful();
				    	         mDb.endTransaction();
				    	         b_is_transaction = false;
				    		 }
				    		 
				    		 i_actual_row++;
				    		 i_actual_show++;
				    		 if (i_actual_show == 3 || i_actual_row == td.td_al_rows.size()) {
				    			 progress.publishShow( progress.getCurrent_progress() +  (int) (i_actual_row * td_f_step_average) );
				    			 i_actual_show = 0;
				    		 }
				    	}
				    	} finally {
				    		// If a save throws mid-batch, the transaction ends without
				    		// setTransactionSuccessful, so SQLite rolls back that batch. Earlier
				    		// committed batches stay, and the exception reaches the outer catch.
				    		if (b_is_transaction) {
				    			mDb.endTransaction();
				    		}
				    	}
				    }
				    if (td.td_s_name.equals("gc")) {
				    	DB_06gc_c_GameConfigurationDao game_confDao = new DB_06gc_c_GameConfigurationDao(mDb,false);
				    	for (int j=0; j < td.td_al_rows.size(); j++) {
				    		 ValueRow vr = td.td_al_rows.get(j);
				    		 
				    		 // All three columns are parsed as longs in file order.
				    		 game_confDao.save(
				    				       new DB_06gc_b_GameConfiguration(
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(0).vc_s_value ),
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(1).vc_s_value ),
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(2).vc_s_value )
								             		   )
				    		          );
				    		
				    	}
				    	progress.publishSet( 100 );
				    }
				    if (td.td_s_name.equals("fo")) {
				    	DB_07fo_c_FoldersDao folderDao = new DB_07fo_c_FoldersDao(mDb,false);
				    	for (int j=0; j < td.td_al_rows.size(); j++) {
				    		 ValueRow vr = td.td_al_rows.get(j);
				    		 
				    		 // The last constructor argument is always 0, whatever the file holds.
				    		 folderDao.save(
				    				       new DB_07fo_b_Folders(
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(0).vc_s_value ),
				    				    		                vr.td_al_columns.get(1).vc_s_value,
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(2).vc_s_value ),
				    				    		                AppMethods.StrToInt( vr.td_al_columns.get(3).vc_s_value ) == 1,
				    				    		                0 
								             		   )
				    		          );
				    		
				    	}
				    	progress.publishSet( 100 );
				    }
				    if (td.td_s_name.equals("ft")) {
				    	DB_08ft_c_FoldersTeamsDao folders_teamsDao = new DB_08ft_c_FoldersTeamsDao(mDb,false);
				    	for (int j=0; j < td.td_al_rows.size(); j++) {
				    		 ValueRow vr = td.td_al_rows.get(j);
				    		 
				    		 folders_teamsDao.save(
				    				       new DB_08ft_b_FoldersTeams(
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(0).vc_s_value ),
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(1).vc_s_value ),
				    				    		                AppMethods.StrToLong( vr.td_al_columns.get(2).vc_s_value )
								             		   )
				    		          );
				    		
				    	}
				    	progress.publishSet( 100 );
				    }
			   }
			} catch(SQLException e){ 
				// Tables after the failing one are not processed.
				s_return = e.getMessage();
			} catch(Exception e){ 
				// Also catches runtime errors such as IndexOutOfBoundsException from a row with
				// fewer columns than an index read above.
				s_return = e.getMessage();
		    }
		// An empty string means every table was saved; otherwise it holds the message of the first
		// exception, and the caller rolls back the tables saved before it.
		return  s_return;
    }
	
	/**
	 * One parsed table. The count comes from the file's count attribute, and the step fields hold
	 * its per-row and total progress weights from parseXML.
	 */
	public class TableData {
		String td_s_name = "";
		int td_i_count = 0;
		public ArrayList<ValueRow> td_al_rows = new ArrayList<ValueRow>();
		
		float td_f_step_average = 0f;
		float td_f_step_delta = 0f;
		
		/**
		 * f_step_average is the weight divided by the count, f_step_delta the table's whole
		 * weight.
		 */
		public TableData( String s_name, int i_count, float f_step_average, float f_step_delta) {
			td_s_name = s_name;
			td_i_count = i_count;
			
			td_f_step_average = f_step_average;
			td_f_step_delta = f_step_delta;
		}
	}
	
	/**
	 * One parsed row whose columns keep the file's order.
	 */
	public class ValueRow {
		public ArrayList<ValueColumn> td_al_columns = new ArrayList<ValueColumn>();
		
		/**
		 * The value of the row's _id column, or null if the row had none.
		 */
		String vr_s_id;
		public String getVr_s_id() {
			return vr_s_id;
		}

		public void setVr_s_id(String vr_s_id) {
			this.vr_s_id = vr_s_id;
		}
	}
	
	public class ValueColumn {
		String vc_s_name = "";
		String vc_s_value = "";
		/**
		 * True when the file wrote null='1'; the value text is then kept as written.
		 */
		boolean vc_b_isnull = false;
		
		public ValueColumn ( String s_name, String s_value, boolean b_isnull ) {
			vc_s_name = s_name;
			vc_s_value = s_value;
			vc_b_isnull = b_isnull;
		}
	}
	
	/**
	 * Result of parseXML: the db_ver from the root element, 0 if none was read, and the finished
	 * tables in file order.
	 */
	public class ImportData {
		public int id_i_db_version;
		public ArrayList<TableData> id_altd_table_data = new ArrayList<TableData>();
		
		/**
		 * Stores the given list itself, so tables parseXML adds to that list appear here.
		 */
		public ImportData( int i_db_version, ArrayList<TableData> altd_table_data ) {
			id_i_db_version = i_db_version;
			id_altd_table_data = altd_table_data;
		}
	}
	
}
