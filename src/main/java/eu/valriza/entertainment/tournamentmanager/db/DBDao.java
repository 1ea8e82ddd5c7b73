/*
 * Generic data-access contract for one row type T. It offers whole-object save, update and delete,
 * plus operations driven by a String array of parameters that insert, update, delete, select lists
 * or fetch one long value.
 */
package eu.valriza.entertainment.tournamentmanager.db;

import java.util.List;

public interface DBDao<T> 
{
    public void insert_param(String[] s_param);
    
    public long save(T type);
     
    public void update(T type);
     
    public void delete(T type);
    
    public void update_param(String[] s_param); 
    
    public void delete_by_x(String[] s_param); 
 
    public List<T> getSelected(String[] s_param);
    
    public List<T> getSelected_param(String[] s_param);
    
    public List<T> getSelected_paramv2(String[] s_param);
    
    public List<T> getSelected_paramv3(String[] s_param);
    
    public long getValueByParam(String[] s_param);
    
}
