/*
 * Keeps an in-memory, process-wide index of organisation users in two static maps: users grouped
 * by organisation name, and login name mapped to display user name. addUser is the only method
 * that fills both maps, so lookups find data only after users have been added; the other methods
 * read the maps without copying them.
 */
package com.ixderio.agserver.onlineservice.utils;

import com.ixderio.agserver.onlineservice.web.form.AgServiceOrgUserForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 机构用户及登录名字典</p>
 */
public class OrgUseDictionary {

    /**
     * Each value list is the very list stored here, so a caller of getUserByOrg that modifies it
     * changes the dictionary itself.
     */
    public static Map<String, List<AgServiceOrgUserForm>> orgUser = new HashMap<String, List<AgServiceOrgUserForm>>();

    public static Map<String, String> login_userName = new HashMap<String,String>();

    public static List<AgServiceOrgUserForm> getUserByOrg(String orgName){
        List<AgServiceOrgUserForm> users = null;
        if(orgUser!=null){
            users = orgUser.get(orgName) ;
        }
        return users;
    }

    public static void addUser(AgServiceOrgUserForm user){
        String orgName = user.getOrgName();
        List<AgServiceOrgUserForm> users = orgUser.get(orgName);
        if(users!=null){
            users.add(user);
        }else{
            users = new ArrayList<AgServiceOrgUserForm>();
            users.add(user);
            orgUser.put(orgName,users);
        }
        // A repeated login name overwrites the earlier user name, while the organisation list
        // still gets a second entry.
        login_userName.put(user.getLoginName(),user.getUserName());
    }

    public static String getUserName(String loginName){
        return login_userName.get(loginName) ;
    }

    /**
     * Returns at most one form per organisation: the first user in that organisation's list whose
     * login appears in loginNames. For example, org A holding a1 then a2, asked for [a2, a1],
     * yields the a1 form. Empty input gives an empty list, not null.
     */
    public static List<AgServiceOrgUserForm> getOrgNameByLoginName(List<String> loginNames)  {
        List<AgServiceOrgUserForm> servOrgUser = new ArrayList<AgServiceOrgUserForm>();
        if(orgUser!=null&&orgUser.size()>0&&loginNames!=null&&loginNames.size()>0){
            Collection<List<AgServiceOrgUserForm>> serOrgForms = orgUser.values() ;
            AgServiceOrgUserForm serOrgForm = null ;

            for(List<AgServiceOrgUserForm> serOrgForms_i : serOrgForms){
                if((serOrgForm=getOrgName(serOrgForms_i,loginNames)) != null ){
                    servOrgUser.add(serOrgForm);
                }
            }
        }
        return servOrgUser ;
    }

    public static AgServiceOrgUserForm getOrgName(List<AgServiceOrgUserForm> serOrgForms , List<String> loginNames) {
        if(serOrgForms!=null&&serOrgForms.size()>0){
            for(AgServiceOrgUserForm serOrgForm : serOrgForms){
                for(String loginName : loginNames){
                    if( loginName.equals(serOrgForm.getLoginName())){
                        return serOrgForm ;
                    }
                }
            }
        }
        return null ;
    }
}
