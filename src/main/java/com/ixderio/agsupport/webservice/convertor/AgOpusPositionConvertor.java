/*
 * Copies position data between the stored entity, the web form and PositionDTO, and turns query
 * rows into forms or DTOs. Each row is an Object array that holds a position plus joined
 * department, organisation, user or user-position values. Single-object converters return null for
 * null input. List converters build on them and mostly return an empty list for null or empty
 * input, but convertObjListToFormList returns null. Entity-to-form copying is complete, while
 * form-to-entity copying only overwrites fields the form sets, so it acts as a partial update.
 * Several row converters attach users by matching ids in nested loops.
 */
package com.ixderio.agsupport.webservice.convertor;

import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUserPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionForm;
import com.ixderio.agsupport.webservice.dto.PositionDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class keeps no state, so calls can be made in any order.
 */
public class AgOpusPositionConvertor {

    /**
     * Copies every scalar field one to one. It leaves deptName, userName, user and
     * opusUserPosition unset; the row converters below fill those after calling this.
     */
    public static AgOpusPositionForm convertVoToForm( AgOpusPosition agOpusPosition ) {
        if (agOpusPosition != null) {
            AgOpusPositionForm agOpusPositionForm = new AgOpusPositionForm();

            agOpusPositionForm.setId(agOpusPosition.getId());
            agOpusPositionForm.setOrgId(agOpusPosition.getOrgId());
            agOpusPositionForm.setDeptId(agOpusPosition.getDeptId());
            agOpusPositionForm.setPosName(agOpusPosition.getPosName());
            agOpusPositionForm.setPosFunction(agOpusPosition.getPosFunction());
            agOpusPositionForm.setDescription(agOpusPosition.getDescription());
            agOpusPositionForm.setEmail(agOpusPosition.getEmail());
            agOpusPositionForm.setRank(agOpusPosition.getRank());
            agOpusPositionForm.setNo(agOpusPosition.getNo());
            agOpusPositionForm.setNoInOrg(agOpusPosition.getNoInOrg());
            agOpusPositionForm.setNoInCity(agOpusPosition.getNoInCity());
            agOpusPositionForm.setIsEditorCreate(agOpusPosition.getIsEditorCreate());
            agOpusPositionForm.setEditeType(agOpusPosition.getEditeType());
            agOpusPositionForm.setIsFirstLeader(agOpusPosition.getIsFirstLeader());
            agOpusPositionForm.setIsPub(agOpusPosition.getIsPub());
            agOpusPositionForm.setCanManDepts(agOpusPosition.getCanManDepts());
            agOpusPositionForm.setCreator(agOpusPosition.getCreator());
            agOpusPositionForm.setCreateTime(agOpusPosition.getCreateTime());
            agOpusPositionForm.setUpdater(agOpusPosition.getUpdater());
            agOpusPositionForm.setUpdateTime(agOpusPosition.getUpdateTime());
            agOpusPositionForm.setDelFlag(agOpusPosition.getDelFlag());
            agOpusPositionForm.setRemark(agOpusPosition.getRemark());

            return agOpusPositionForm;
        } else {
            return null;
        }
    }

    /**
     * Writes into the entity the caller passes in rather than creating one. A null form field
     * keeps the entity's current value, so a form with only posName set changes only posName.
     * Nothing happens if either argument is null.
     */
    public static void convertFormToVo( AgOpusPositionForm agOpusPositionForm,
                                        AgOpusPosition agOpusPosition ) {
        if (agOpusPosition != null && agOpusPositionForm != null) {
            if (agOpusPositionForm.getId() != null) {
                agOpusPosition.setId(agOpusPositionForm.getId());
            }
            if (agOpusPositionForm.getOrgId() != null) {
                agOpusPosition.setOrgId(agOpusPositionForm.getOrgId());
            }
            if (agOpusPositionForm.getDeptId() != null) {
                agOpusPosition.setDeptId(agOpusPositionForm.getDeptId());
            }
            if (agOpusPositionForm.getPosName() != null) {
                agOpusPosition.setPosName(agOpusPositionForm.getPosName());
            }
            if (agOpusPositionForm.getPosFunction() != null) {
                agOpusPosition.setPosFunction(agOpusPositionForm.getPosFunction());
            }
            if (agOpusPositionForm.getDescription() != null) {
                agOpusPosition.setDescription(agOpusPositionForm.getDescription());
            }
            if (agOpusPositionForm.getEmail() != null) {
                agOpusPosition.setEmail(agOpusPositionForm.getEmail());
            }
            if (agOpusPositionForm.getRank() != null) {
                agOpusPosition.setRank(agOpusPositionForm.getRank());
            }
            if (agOpusPositionForm.getNo() != null) {
                agOpusPosition.setNo(agOpusPositionForm.getNo());
            }
            if (agOpusPositionForm.getNoInOrg() != null) {
                agOpusPosition.setNoInOrg(agOpusPositionForm.getNoInOrg());
            }
            if (agOpusPositionForm.getNoInCity() != null) {
                agOpusPosition.setNoInCity(agOpusPositionForm.getNoInCity());
            }
            if (agOpusPositionForm.getIsEditorCreate() != null) {
                agOpusPosition.setIsEditorCreate(agOpusPositionForm.getIsEditorCreate());
            }
            if (agOpusPositionForm.getEditeType() != null) {
                agOpusPosition.setEditeType(agOpusPositionForm.getEditeType());
            }
            if (agOpusPositionForm.getIsFirstLeader() != null) {
                agOpusPosition.setIsFirstLeader(agOpusPositionForm.getIsFirstLeader());
            }
            if (agOpusPositionForm.getIsPub() != null) {
                agOpusPosition.setIsPub(agOpusPositionForm.getIsPub());
            }
            if (agOpusPositionForm.getCanManDepts() != null) {
                agOpusPosition.setCanManDepts(agOpusPositionForm.getCanManDepts());
            }
            if (agOpusPositionForm.getCreator() != null) {
                agOpusPosition.setCreator(agOpusPositionForm.getCreator());
            }
            if (agOpusPositionForm.getCreateTime() != null) {
                agOpusPosition.setCreateTime(agOpusPositionForm.getCreateTime());
            }
            if (agOpusPositionForm.getUpdater() != null) {
                agOpusPosition.setUpdater(agOpusPositionForm.getUpdater());
            }
            if (agOpusPositionForm.getUpdateTime() != null) {
                agOpusPosition.setUpdateTime(agOpusPositionForm.getUpdateTime());
            }
            if (agOpusPositionForm.getDelFlag() != null) {
                agOpusPosition.setDelFlag(agOpusPositionForm.getDelFlag());
            }
            // Remark alone also skips blank text: a remark of three spaces trims to length 0 and
            // the old remark stays. The other string fields, such as description, would copy blank
            // text.
            if (agOpusPositionForm.getRemark() != null && agOpusPositionForm.getRemark().trim().length() > 0) {
                agOpusPosition.setRemark(agOpusPositionForm.getRemark());
            }
        }
    }

    /**
     * Each element goes through convertVoToForm, so a null entry in the source becomes a null
     * entry in the result; order and size are kept.
     */
    public static List<AgOpusPositionForm> convertVoListToFormList( List<AgOpusPosition> agOpusPositionList ) {
        List<AgOpusPositionForm> agOpusPositionFormList = new ArrayList<AgOpusPositionForm>();
        if (agOpusPositionList != null && agOpusPositionList.size() > 0) {
            for (AgOpusPosition agOpusPosition : agOpusPositionList) {
                AgOpusPositionForm agOpusPositionForm = convertVoToForm(agOpusPosition);
                agOpusPositionFormList.add(agOpusPositionForm);
            }
            return agOpusPositionFormList;
        } else {
            return agOpusPositionFormList;
        }
    }

    /**
     * Builds a fresh entity per form, so fields the form leaves null stay at the new entity's
     * defaults rather than at any stored row's values.
     */
    public static List<AgOpusPosition> convertFormListToVoList(List<AgOpusPositionForm> formList) {
        List<AgOpusPosition> agOpusPositionList = new ArrayList<AgOpusPosition>();
        if (formList != null && formList.size() > 0) {
            for (AgOpusPositionForm agOpusPositionForm : formList) {
                AgOpusPosition agOpusPosition = new AgOpusPosition();
                convertFormToVo(agOpusPositionForm, agOpusPosition);
                agOpusPositionList.add(agOpusPosition);
            }
            return agOpusPositionList;
        }
        return agOpusPositionList;
    }

    /**
     * Each grid row must hold the position at index 0 and its department name at index 1. Each oup
     * row holds a user-position link at 0 and its user at 1, and oup must be non-null whenever
     * gridList has rows. Every link is scanned for every position, so the work grows as grid rows
     * times oup rows. When several links point at one position, the last matching one sets
     * userName.
     */
    public static List<AgOpusPositionForm> convertGridVoListToFormList(List gridList, List<Object[]> oup){
    	List<AgOpusPositionForm> formList = new ArrayList<AgOpusPositionForm>();
    	if(gridList != null && gridList.size() > 0) {
    		for( int i = 0; i < gridList.size() ; i++ ) {
    			Object[] obj = (Object[]) gridList.get(i);
    			AgOpusPosition position = (AgOpusPosition) obj[0];
    			AgOpusPositionForm form = AgOpusPositionConvertor.convertVoToForm(position);
    			String deptName = (String)obj[1];
    			form.setDeptName(deptName);
    			for (Object[] o : oup) {
    				AgOpusUserPosition oupuser =  (AgOpusUserPosition)o[0];
    				AgOpusUser user =  (AgOpusUser)o[1];
    				// The position's id must be set, because equals is called on it; it is
    				// compared with the link's posId.
    				if( form.getId().equals(oupuser.getPosId()) ) {
    		    		String userName = user.getUserName();
    					form.setUserName(userName);
    				}
    			}
    			formList.add(form);
    		}
    		return formList;
    	}
    	return formList;
    }
    
    
    
    
    /**
     * 将岗位与用户岗位关系转换为岗位表单,并关联用户信息
     * @param objList
     * @return
     */
    public static List<AgOpusPositionForm> convertPosUserVoListToFormList(List objList, List<AgOpusUser> userList,List<AgOpusPosition> posList) {
    	List<AgOpusPositionForm> formList = new ArrayList<AgOpusPositionForm>();
    	// The result is opList, built from posList, not formList. Rows in objList only decorate
    	// positions already in posList, and a row whose position id is absent there is dropped. If
    	// objList is null or empty, the plain posList forms come back without users.
    	List<AgOpusPositionForm> opList = AgOpusPositionConvertor.convertVoListToFormList(posList);
    	if(objList != null && objList.size() > 0) {
    		for( int i = 0; i < objList.size() ; i++ ) {
    			// Each row holds a position at index 0 and its user-position link at index 1.
    			Object[] obj = (Object[]) objList.get(i);
    			AgOpusPosition position = (AgOpusPosition) obj[0];
    			AgOpusUserPosition oupUserPosition = (AgOpusUserPosition) obj[1];
    			AgOpusPositionForm form = AgOpusPositionConvertor.convertVoToForm(position);
    			form.setOpusUserPosition(oupUserPosition);
    			formList.add(form);
    		}
    		// Gives each intermediate form the user whose id equals its link's userId; if none
    		// matches, user stays null. userList must be non-null here.
    		for (AgOpusPositionForm form : formList) {
    			for (AgOpusUser user : userList) {
    				if(user.getUserId().equals(form.getOpusUserPosition().getUserId())) {
    					form.setUser(user);
    				}
    			}
    		}
    		// Copies the link and user onto the posList form with the same position id; if a
    		// position appears in several rows, the last row wins. Example: posList ids 1 and 2
    		// with rows for ids 2 and 3 yield two forms, id 1 without a user and id 2 with one,
    		// while id 3 is dropped.
    		for (AgOpusPositionForm op : opList) {
        		for (AgOpusPositionForm form : formList) {
        			if(op.getId().equals(form.getId())) {
            			op.setOpusUserPosition(form.getOpusUserPosition());
            			op.setUser(form.getUser());
        			}
        		}
    		}
    		return opList;
    	}
    	return opList;
    }
    
    
    
    
    /**
     * Each row is read as position, user-position link, user id, user name and photo URL at
     * indexes 0 to 4. The user is rebuilt from those scalar values rather than cast from an
     * entity. Indexes 2 and 3 must be non-null, and a null photo becomes an empty string.
     */
    public static List<AgOpusPositionForm> convertHmcVoListToFormList(List<Object[]> posList){
    	List<AgOpusPositionForm> formList = new ArrayList<AgOpusPositionForm>();
    	if(posList != null && posList.size() > 0) {
    		for( int i = 0; i < posList.size() ; i++ ) {
    			Object[] obj = posList.get(i);
    			AgOpusPosition position = (AgOpusPosition) obj[0];
    			AgOpusPositionForm form = AgOpusPositionConvertor.convertVoToForm(position);
    			AgOpusUserPosition oup = (AgOpusUserPosition) obj[1];
    			form.setOpusUserPosition(oup);
    			// Parsing the text lets the id column arrive as any value that prints as a plain
    			// integer, for example Integer 42 or BigDecimal 42, which both give Long 42.
    			Long userId = Long.valueOf(obj[2].toString());
    			String userName = obj[3].toString();
    			String photoUrl = (obj[4] == null ? "":obj[4].toString());
        		AgOpusUser user = new AgOpusUser(userId, userName, photoUrl);
        		form.setUser(user);
    			formList.add(form);
    		}
    		return formList;
    	}
    	return formList;
    }




    /**
     * Builds forms only from scalar columns, with no entity in the row, and a null list throws.
     * Columns 0, 1 and 3 must be non-null because they are parsed or printed. A null position id
     * at index 4 gives a form with a null id, and a null name at index 5 becomes an empty string,
     * so such rows are kept.
     */
    public static List<AgOpusPositionForm> convertToPositionForms(List<Object[]> objList) {
        List<AgOpusPositionForm> formList = new ArrayList<AgOpusPositionForm>();
        for (Object[] obj : objList) {
            AgOpusPositionForm form = new AgOpusPositionForm();
            AgOpusUser user = new AgOpusUser();
            // 用户id,用户姓名,头像地址,leaderNo
            user.setUserId(Long.valueOf(obj[0].toString()));
            user.setUserName(obj[1].toString());
            user.setPhotoUrl(  obj[2]==null?"":obj[2].toString());
            user.setLeaderNo(Long.valueOf(obj[3].toString()));
            // 岗位id，岗位名称
            form.setUser(user);
            form.setId(obj[4] == null ? null : Long.valueOf(obj[4].toString()));
            form.setPosName(obj[5]==null?"":obj[5].toString());
            formList.add(form);
        }
        return formList;
    }
    
    /**
     * Copies only eight basic fields. convertObjArrayToDTO adds the department and organisation
     * names afterwards; convertFormToDTO copies the same eight fields from a form and also adds
     * the user.
     */
    public static PositionDTO convertEntityToDTO(AgOpusPosition agOpusPosition) {
    	if (agOpusPosition != null) {
			PositionDTO positionDTO = new PositionDTO();
			positionDTO.setId(agOpusPosition.getId());
			positionDTO.setPosName(agOpusPosition.getPosName());
			positionDTO.setOrgId(agOpusPosition.getOrgId());
			positionDTO.setDeptId(agOpusPosition.getDeptId());
			positionDTO.setDescription(agOpusPosition.getDescription());
			positionDTO.setEmail(agOpusPosition.getEmail());
			positionDTO.setRank(agOpusPosition.getRank());
			positionDTO.setPosFunction(agOpusPosition.getPosFunction());
			return positionDTO;
		} else {
			return null;
		}
    }
    /**
     * Keeps null entries: a null position in the list gives a null DTO at the same place.
     */
    public static List<PositionDTO> convertEntityLisToDTOList(List<AgOpusPosition> agOpusPosition) {
    	List<PositionDTO> dtoList = new ArrayList<PositionDTO>();
    	if (agOpusPosition!=null&&agOpusPosition.size() > 0) {
    		for(AgOpusPosition positions:agOpusPosition){
    			dtoList.add(convertEntityToDTO(positions));
    		}
    		return dtoList;
    	}else{
    		return dtoList;
    	}
    }
    
    /**
     * Each row is a position at index 0 and its user entity at index 1, which is attached as is.
     */
    public static List<AgOpusPositionForm> convertToPositionFormList(List<Object[]> objList) {
        List<AgOpusPositionForm> formList = new ArrayList<AgOpusPositionForm>();
    	if (objList!=null&&objList.size() > 0) {
    		for(Object[] object:objList){
    			AgOpusPositionForm positionForm = convertVoToForm((AgOpusPosition)object[0]);
    			positionForm.setUser((AgOpusUser)object[1]);
    			formList.add(positionForm);
    		}
    		return formList;
    	}else{
    		return formList;
    	}
    }
    
    /**
     * Forms go through convertFormToDTO, so a null form in the list gives a null DTO and each user
     * is converted along with its position.
     */
    public static List<PositionDTO> convertFormLisToDTOList(List<AgOpusPositionForm> agOpusPosition) {
    	List<PositionDTO> dtoList = new ArrayList<PositionDTO>();
    	if (agOpusPosition!=null&&agOpusPosition.size() > 0) {
    		for(AgOpusPositionForm positions:agOpusPosition){
    			dtoList.add(convertFormToDTO(positions));
    		}
    		return dtoList;
    	}else{
    		return dtoList;
    	}
    }
    
    /**
     * Copies the same eight fields as convertEntityToDTO, plus the form's user converted through
     * AgOpusUserConvertor.
     */
    private static PositionDTO convertFormToDTO(AgOpusPositionForm agOpusPosition) {
    	if (agOpusPosition != null) {
			PositionDTO positionDTO = new PositionDTO();
			positionDTO.setId(agOpusPosition.getId());
			positionDTO.setPosName(agOpusPosition.getPosName());
			positionDTO.setOrgId(agOpusPosition.getOrgId());
			positionDTO.setDeptId(agOpusPosition.getDeptId());
			positionDTO.setDescription(agOpusPosition.getDescription());
			positionDTO.setEmail(agOpusPosition.getEmail());
			positionDTO.setRank(agOpusPosition.getRank());
			positionDTO.setPosFunction(agOpusPosition.getPosFunction());
			positionDTO.setUserDTO(AgOpusUserConvertor.convertVoToUserInfoDTO(agOpusPosition.getUser()));
			return positionDTO;
		} else {
			return null;
		}
	}

	/**
	 * Rows that convertObjArrayToDTO turns into null, such as arrays whose length is not 3, are
	 * skipped rather than added, so the result can be shorter than the input. Each accepted DTO is
	 * also printed to standard output.
	 */
	public static List<PositionDTO> convertObjListToDTOList(List<Object[]> objList) {
    	List<PositionDTO> dtoList = new ArrayList<PositionDTO>();
    	if(objList != null && objList.size() > 0) {
    		for (Object[] objects : objList) {
				PositionDTO dPositionDTO = convertObjArrayToDTO(objects);
				if(dPositionDTO != null){
					dtoList.add(dPositionDTO);
					System.out.println(dPositionDTO);
				}
			}
    		return dtoList;
    	}else{
    		return dtoList;
    	}
    }

	public static PositionDTO convertObjArrayToDTO(Object[] objects) {
		// Accepts only a row of exactly three columns: position, department name and organisation
		// name. The position and both names must be non-null, since the names are printed with
		// toString and the position becomes the DTO.
		if (objects!=null&&objects.length == 3) {
			AgOpusPosition position = (AgOpusPosition)objects[0];
			String deptName = objects[1].toString();
			String orgName = objects[2].toString();
			PositionDTO dtoPositionDTO = convertEntityToDTO(position);
			dtoPositionDTO.setDeptName(deptName);
			dtoPositionDTO.setOrgName(orgName);
			return dtoPositionDTO;
		}
		return null;
	}

	/**
	 * Returns null rather than an empty list for null or empty input, so callers must check for
	 * null. A null or empty row becomes a null element.
	 */
	public static List<AgOpusPositionForm> convertObjListToFormList(List<Object[]> objectList) {
		if(objectList !=null&&objectList.size() > 0){
			List<AgOpusPositionForm> posList = new ArrayList<AgOpusPositionForm>();
			for (Object[] objects : objectList) {
				posList.add(convertObjArrayToForm(objects));
			}
			return posList;
		}else{
			return null;
		}
	}

	/**
	 * Rows must carry the position at index 0 and its user at index 1; a null or empty row yields
	 * null.
	 */
	private static AgOpusPositionForm convertObjArrayToForm(Object[] objects) {
		if (objects != null && objects.length > 0) {
			AgOpusPositionForm posForm = convertVoToForm((AgOpusPosition)objects[0]);
			posForm.setUser((AgOpusUser)objects[1]);
			return posForm;
		}else{
			return null;
		}
	}

}
