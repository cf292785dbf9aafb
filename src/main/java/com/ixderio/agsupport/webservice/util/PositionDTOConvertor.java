/*
 * Turns position records into user forms so that positions can be handled as OmUserForm entries.
 * Only the id and the position name are copied. The sex field is set to the male gender value for
 * every entry, and null input gives null.
 */
package com.ixderio.agsupport.webservice.util;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.webservice.dto.PositionDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts PositionDTO to OmUserForm
 */
public class PositionDTOConvertor {
    /**
     * PositionDTO 转 OmUserForm
     *
     * @return 返回OmUserForm
     */
    public static OmUserForm positionDTOToForm(PositionDTO positionDTO) {
        if (positionDTO != null) {
            OmUserForm omUserForm = new OmUserForm();
            // The position id is stored as the user id, so the form's user id space is the
            // position id space.
            omUserForm.setUserId(positionDTO.getId());
            omUserForm.setUserName(positionDTO.getPosName());// 岗位名称
            // Sex is not read from the DTO; every converted position gets Gender.MALE's value.
            omUserForm.setSex(Gender.MALE.getValue());
            return omUserForm;
        }
        return null;
    }

    /**
     * List<PositionDTO> 转 List<OmUserForm>
     *
     * @return 返回List<OmUserForm>
     */
    public static List<OmUserForm> positionDTOListToFormList(List<PositionDTO> positionDTOList) {
        // A null or empty list gives null. Otherwise order is kept, and a null element becomes a
        // null entry.
        if (positionDTOList != null && positionDTOList.size() > 0) {
            List<OmUserForm> omUserFormList = new ArrayList<OmUserForm>();
            for (int i = 0; i < positionDTOList.size(); i++) {
                omUserFormList.add(positionDTOToForm(positionDTOList.get(i)));
            }
            return omUserFormList;
        }
        return null;
    }
}
