/*
 * Converts user data between the AgOpusUser entity, the AgOpusUserForm and the UserDTO and
 * UserInfoDTO web-service types. convertVOToForm is the central entity-to-form mapping, and the
 * list, row and DTO helpers build on it. convertFormToVO goes the other way as a partial update of
 * an existing entity. Raw Object[] query rows become forms by first building a small entity and
 * then reusing convertVOToForm. Null and empty input is handled per method: some return null,
 * others an empty list or null entries.
 */
package com.ixderio.agsupport.webservice.convertor;

import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusUserForm;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;

import java.util.ArrayList;
import java.util.List;

public class AgOpusUserConvertor {


    /**
     * 将AgOpusUserForm中的信息更新到AgOpusUser相应的字段
     */
    public static void convertFormToVO(AgOpusUserForm form, AgOpusUser entity) {
        // If either side is missing the call does nothing, so the caller's entity is left
        // unchanged.
        if (form == null || entity == null) {
            return;
        }

        // Acts as a partial update: a field is copied only when the form supplies it, so a null in
        // the form keeps the entity's current value. Non-string fields such as ids, dates and
        // flags only need to be non-null.
        if (form.getUserId() != null) {
            entity.setUserId(form.getUserId());
        }
        // String fields also skip values that are empty after trimming, so "  " never overwrites a
        // stored value. Where the setter gets the raw getter value (loginName here, and creator,
        // updator, city, degree, college, familyAddress, zipCode, posStatus and theme below), the
        // text keeps its spacing. The other strings are stored trimmed, e.g. " abc " becomes
        // "abc".
        if (form.getLoginName() != null && form.getLoginName().trim().length() > 0) {
            entity.setLoginName(form.getLoginName());
        }
        if (form.getPassWord() != null && form.getPassWord().trim().length() > 0) {
            entity.setPassWord(form.getPassWord().trim());
        }
        if (form.getIsActive() != null && form.getIsActive().trim().length() > 0) {
            entity.setIsActive(form.getIsActive().trim());
        }
        if (form.getUserName() != null && form.getUserName().trim().length() > 0) {
            entity.setUserName(form.getUserName().trim());
        }
        if (form.getSex() != null && form.getSex().trim().length() > 0) {
            entity.setSex(form.getSex().trim());
        }

        if (form.getEmail() != null && form.getEmail().trim().length() > 0) {
            entity.setEmail(form.getEmail().trim());
        }
        if (form.getCreator() != null && form.getCreator().trim().length() > 0) {
            entity.setCreator(form.getCreator());
        }
        if (form.getCreateTime() != null) {
            entity.setCreateTime(form.getCreateTime());
        }
        if (form.getUpdator() != null && form.getUpdator().trim().length() > 0) {
            entity.setUpdator(form.getUpdator());
        }
        if (form.getUpdateTime() != null) {
            entity.setUpdateTime(form.getUpdateTime());
        }
        if (form.getBirthDay() != null) {
            entity.setBirthDay(form.getBirthDay());
        }
        if (form.getOldName() != null && form.getOldName().trim().length() > 0) {
            entity.setOldName(form.getOldName().trim());
        }

        if (form.getProvince() != null && form.getProvince().trim().length() > 0) {
            entity.setProvince(form.getProvince().trim());
        }
        if (form.getCity() != null && form.getCity().trim().length() > 0) {
            entity.setCity(form.getCity());
        }
        if (form.getPoliticalLandSpace() != null && form.getPoliticalLandSpace().trim().length() > 0) {
            entity.setPoliticalLandSpace(form.getPoliticalLandSpace().trim());
        }
        if (form.getNation() != null && form.getNation().trim().length() > 0) {
            entity.setNation(form.getNation().trim());
        }
        if (form.getIdCardNo() != null && form.getIdCardNo().trim().length() > 0) {
            entity.setIdCardNo(form.getIdCardNo().trim());
        }
        if (form.getTechTitle() != null && form.getTechTitle().trim().length() > 0) {
            entity.setTechTitle(form.getTechTitle().trim());
        }

        if (form.getRank() != null && form.getRank().trim().length() > 0) {
            entity.setRank(form.getRank().trim());
        }
        if (form.getPost() != null && form.getPost().trim().length() > 0) {
            entity.setPost(form.getPost().trim());
        }
        if (form.getEducation() != null && form.getEducation().trim().length() > 0) {
            entity.setEducation(form.getEducation().trim());
        }
        if (form.getDegree() != null && form.getDegree().trim().length() > 0) {
            entity.setDegree(form.getDegree());
        }
        if (form.getCollege() != null && form.getCollege().trim().length() > 0) {
            entity.setCollege(form.getCollege());
        }
        if (form.getGraduationDate() != null) {
            entity.setGraduationDate(form.getGraduationDate());
        }

        if (form.getSubject() != null && form.getSubject().trim().length() > 0) {
            entity.setSubject(form.getSubject().trim());
        }
        if (form.getOfficeTel() != null && form.getOfficeTel().trim().length() > 0) {
            entity.setOfficeTel(form.getOfficeTel().trim());
        }

        if (form.getMobile() != null && form.getMobile().trim().length() > 0) {
            entity.setMobile(form.getMobile().trim());
        }

        // delFlag, isEditCreate, leaderNo, orgNo and the remaining dates and ids have no blank
        // test, only a null check.
        if (form.getDelFlag() != null) {
            entity.setDelFlag(form.getDelFlag());
        }
        if (form.getIsEditCreate() != null) {
            entity.setIsEditCreate(form.getIsEditCreate());
        }
        if (form.getPhotoUrl() != null && form.getPhotoUrl().trim().length() > 0) {
            entity.setPhotoUrl(form.getPhotoUrl().trim());
        }
        if (form.getLeaderNo() != null) {
            entity.setLeaderNo(form.getLeaderNo());
        }
        if (form.getOrgNo() != null) {
            entity.setOrgNo(form.getOrgNo());
        }
        if (form.getFamilyAddress() != null && form.getFamilyAddress().trim().length() > 0) {
            entity.setFamilyAddress(form.getFamilyAddress());
        }
        if (form.getZipCode() != null && form.getZipCode().trim().length() > 0) {
            entity.setZipCode(form.getZipCode());
        }
        if (form.getPosStatus() != null && form.getPosStatus().trim().length() > 0) {
            entity.setPosStatus(form.getPosStatus());
        }
        if (form.getAppointDate() != null) {
            entity.setAppointDate(form.getAppointDate());
        }

        if (form.getAssignDate() != null) {
            entity.setAssignDate(form.getAssignDate());
        }
        if (form.getRdDate() != null) {
            entity.setRdDate(form.getRdDate());
        }
        if (form.getWorkDate() != null) {
            entity.setWorkDate(form.getWorkDate());
        }
        if (form.getLastLoginDate() != null) {
            entity.setLastLoginDate(form.getLastLoginDate());
        }
        if (form.getLastLoginPosId() != null) {
            entity.setLastLoginPosId(form.getLastLoginPosId());
        }
        if (form.getTheme() != null && form.getTheme().trim().length() > 0) {
            entity.setTheme(form.getTheme());
        }
        if (form.getOrgId() != null) {
            entity.setOrgId(form.getOrgId());
        }

    }

    /**
     * 将AgOpusUser中的信息更新到AgOpusUserForm相应的字段
     */
    public static AgOpusUserForm convertVOToForm(AgOpusUser entity) {
        // A null entity gives a null form, which convertVoToUserInfoDTO and convertToFormList pass
        // on as null.
        if (entity == null) {
            return null;
        } else {
            AgOpusUserForm userForm = new AgOpusUserForm();

            // Unlike convertFormToVO, every field is copied unconditionally, nulls included. The
            // form's orgName, deptId, deptName, posId and posName are not set here. They keep
            // whatever a new AgOpusUserForm holds until a caller fills them in, as
            // convertNoPostUsersToFormList does for orgName.
            userForm.setUserId(entity.getUserId());
            userForm.setLoginName(entity.getLoginName());
            userForm.setPassWord(entity.getPassWord());
            userForm.setIsActive(entity.getIsActive());
            userForm.setUserName(entity.getUserName());
            userForm.setSex(entity.getSex());
            userForm.setEmail(entity.getEmail());
            userForm.setCreator(entity.getCreator());
            userForm.setCreateTime(entity.getCreateTime());
            userForm.setUpdator(entity.getUpdator());
            userForm.setUpdateTime(entity.getUpdateTime());
            userForm.setBirthDay(entity.getBirthDay());
            userForm.setOldName(entity.getOldName());
            userForm.setProvince(entity.getProvince());
            userForm.setCity(entity.getCity());
            userForm.setPoliticalLandSpace(entity.getPoliticalLandSpace());
            userForm.setNation(entity.getNation());
            userForm.setIdCardNo(entity.getIdCardNo());
            userForm.setTechTitle(entity.getTechTitle());
            userForm.setRank(entity.getRank());
            userForm.setPost(entity.getPost());
            userForm.setEducation(entity.getEducation());
            userForm.setDegree(entity.getDegree());
            userForm.setCollege(entity.getCollege());
            userForm.setGraduationDate(entity.getGraduationDate());
            userForm.setSubject(entity.getSubject());
            userForm.setOfficeTel(entity.getOfficeTel());
            userForm.setMobile(entity.getMobile());
            userForm.setDelFlag(entity.getDelFlag());
            userForm.setIsEditCreate(entity.getIsEditCreate());
            userForm.setPhotoUrl(entity.getPhotoUrl());
            userForm.setLeaderNo(entity.getLeaderNo());
            userForm.setOrgNo(entity.getOrgNo());
            userForm.setFamilyAddress(entity.getFamilyAddress());
            userForm.setZipCode(entity.getZipCode());
            userForm.setPosStatus(entity.getPosStatus());
            userForm.setAppointDate(entity.getAppointDate());
            userForm.setAssignDate(entity.getAssignDate());
            userForm.setRdDate(entity.getRdDate());
            userForm.setWorkDate(entity.getWorkDate());
            userForm.setLastLoginDate(entity.getLastLoginDate());
            userForm.setLastLoginPosId(entity.getLastLoginPosId());
            userForm.setTheme(entity.getTheme());
            userForm.setOrgId(entity.getOrgId());

            return userForm;

        }
    }

    /**
     * Builds forms from query rows laid out as [userId, userName, loginName, photoUrl] and tags
     * every form with the same orgName. Returns null, not an empty list, when objList is null or
     * empty.
     */
    public static List<AgOpusUserForm> convertNoPostUsersToFormList(String orgName,List<Object[]> objList) {
        if (objList == null || objList.size() <= 0) {
            return null;
        }

        List<AgOpusUserForm> formList = new ArrayList<AgOpusUserForm>();
        for (Object[] objs : objList) {
            // The first column's string form must parse as a long, otherwise NumberFormatException
            // is thrown. A null in columns 0 to 2 throws NullPointerException from toString. Only
            // photoUrl may be null, and it becomes an empty string: the row {"15", "name",
            // "login", null} yields userId 15 and photoUrl "".
            Long userId = Long.valueOf(objs[0].toString());
            String userName = objs[1].toString();
            String loginName = objs[2].toString();
            String photoUrl = objs[3] == null ? "" : objs[3].toString();
            // The entity only lets the row reuse convertVOToForm's field mapping. loginName is set
            // separately because the constructor receives just the id, name and photo URL.
            AgOpusUser user = new AgOpusUser(userId, userName, photoUrl);
            user.setLoginName(loginName);

            AgOpusUserForm userForm = convertVOToForm(user);
            // convertVOToForm leaves orgName unset, so it is set on each form afterwards.
            userForm.setOrgName(orgName);

            formList.add(userForm);
        }

        return formList;
    }

    /**
     * Projects a form onto UserDTO's identity and org, department and position fields, and returns
     * null for a null form. Apart from orgId, which convertVOToForm fills, those org, department
     * and position values exist only if the caller set them on the form.
     */
    public static UserDTO convertFormToUserDTO(AgOpusUserForm userForm) {
        if (userForm != null) {
            UserDTO userDTO = new UserDTO();
            userDTO.setUserId(userForm.getUserId());
            userDTO.setLoginName(userForm.getLoginName());
            userDTO.setUserName(userForm.getUserName());
            userDTO.setOrgId(userForm.getOrgId());
            userDTO.setOrgName(userForm.getOrgName());
            userDTO.setDeptId(userForm.getDeptId());
            userDTO.setDeptName(userForm.getDeptName());
            userDTO.setPosId(userForm.getPosId());
            userDTO.setPosName(userForm.getPosName());
            return userDTO;
        }
        return null;
    }

    /**
     * Copies the personal and employment fields, password included, into a UserInfoDTO. isActive,
     * the creator and updator audit fields, theme, orgId and the org, department and position
     * fields are not carried over. A null form gives null.
     */
    public static UserInfoDTO convertFormToUserInfoDTO(AgOpusUserForm userForm) {
        if (userForm != null) {
            UserInfoDTO infoDTO = new UserInfoDTO();
            infoDTO.setUserId(userForm.getUserId());
            infoDTO.setLoginName(userForm.getLoginName());
            infoDTO.setPassWord(userForm.getPassWord());
            infoDTO.setUserName(userForm.getUserName());
            infoDTO.setSex(userForm.getSex());
            infoDTO.setEmail(userForm.getEmail());
            infoDTO.setBirthDay(userForm.getBirthDay());
            infoDTO.setOldName(userForm.getOldName());
            infoDTO.setProvince(userForm.getProvince());
            infoDTO.setCity(userForm.getCity());
            infoDTO.setPoliticalLandSpace(userForm.getPoliticalLandSpace());
            infoDTO.setNation(userForm.getNation());
            infoDTO.setIdCardNo(userForm.getIdCardNo());
            infoDTO.setTechTitle(userForm.getTechTitle());
            infoDTO.setRank(userForm.getRank());
            infoDTO.setPost(userForm.getPost());
            infoDTO.setEducation(userForm.getEducation());
            infoDTO.setDegree(userForm.getDegree());
            infoDTO.setCollege(userForm.getCollege());
            infoDTO.setGraduationDate(userForm.getGraduationDate());
            infoDTO.setSubject(userForm.getSubject());
            infoDTO.setOfficeTel(userForm.getOfficeTel());
            infoDTO.setMobile(userForm.getMobile());
            infoDTO.setDelFlag(userForm.getDelFlag());
            infoDTO.setIsEditCreate(userForm.getIsEditCreate());
            infoDTO.setPhotoUrl(userForm.getPhotoUrl());
            infoDTO.setLeaderNo(userForm.getLeaderNo());
            infoDTO.setOrgNo(userForm.getOrgNo());
            infoDTO.setFamilyAddress(userForm.getFamilyAddress());
            infoDTO.setZipCode(userForm.getZipCode());
            infoDTO.setPosStatus(userForm.getPosStatus());
            infoDTO.setAppointDate(userForm.getAppointDate());
            infoDTO.setAssignDate(userForm.getAssignDate());
            infoDTO.setRdDate(userForm.getRdDate());
            infoDTO.setWorkDate(userForm.getWorkDate());
            infoDTO.setLastLoginDate(userForm.getLastLoginDate());
            infoDTO.setLastLoginPosId(userForm.getLastLoginPosId());
            return infoDTO;
        }
        return null;
    }

    /**
     * A null user becomes null at both steps, so the result is null. Only fields present in both
     * mappings reach the DTO.
     */
    public static UserInfoDTO convertVoToUserInfoDTO(AgOpusUser user) {
        return convertFormToUserInfoDTO(convertVOToForm(user));
    }

    /**
     * Expects a non-null list, since iterating null throws NullPointerException. Each null element
     * maps to a null entry, so the output keeps the input's size and order. An empty input gives
     * an empty list.
     */
    public static List<AgOpusUserForm> convertToFormList(List<AgOpusUser> all) {
        List<AgOpusUserForm> userList = new ArrayList<AgOpusUserForm>();

        for (AgOpusUser user : all) {
            userList.add(convertVOToForm(user));
        }
        return userList;
    }

    /**
     * Always returns a list, empty for null or empty input, unlike convertNoPostUsersToFormList,
     * which returns null in that case. A null form in the list adds a null entry.
     */
    public static List<UserDTO> convertFormListToUserDTOList(List<AgOpusUserForm> users) {
        List<UserDTO> dtoList = new ArrayList<UserDTO>();
        if (users != null && users.size() > 0) {
            for (AgOpusUserForm userForm : users) {
                dtoList.add(convertFormToUserDTO(userForm));
            }
        } else {
            return dtoList;
        }
        return dtoList;
    }

}
