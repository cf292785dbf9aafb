/*
 * Copies the same twelve OrgDTO fields into an OmOrg entity and into six form types, with one
 * single-object method and one list method per form type. Each form method fills its children by
 * calling its own list method on the DTO's children, and that list method calls back into the
 * single-object method. The whole tree is therefore copied depth-first, while the entity method
 * copies only the top node. Null input yields null, and a null or empty child list yields null
 * rather than an empty list, so leaf nodes carry null children.
 */
package com.ixderio.agsupport.webservice.util;

import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.OrgLayerMisUserForm;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.OrgLayerUrlUserForm;
import com.ixderio.agsupport.webservice.dto.OrgDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts OrgDTO to org forms and entities
 */
public class OrgDTOConvertor {
    /**
     * OrgDTO 转 OmOrgForm
     *
     * @return 返回OmOrgForm
     */
    public static OmOrgForm orgDTOToForm(OrgDTO orgDTO) {
        // A null DTO maps to null, which lets the list methods pass null elements through as null
        // entries.
        if (orgDTO != null) {
            OmOrgForm omOrgForm = new OmOrgForm();
            omOrgForm.setOrgId(orgDTO.getId());//org_id
            omOrgForm.setOrgCode(orgDTO.getOrgCode());//org_code
            // Several source getters differ from the target setters: shortNameFirst goes to
            // orgName, orgZipCode to zipCode and orgAddress to orgAddr. A changed field must be
            // remapped by hand in all seven single-object methods.
            omOrgForm.setOrgName(orgDTO.getShortNameFirst());//org_name
            omOrgForm.setOrgType(orgDTO.getOrgType());//org_type
            omOrgForm.setParentOrgId(orgDTO.getParentOrgId());//parent_org_id

            omOrgForm.setLinkMan(orgDTO.getLinkMan());//link_man
            omOrgForm.setLinkTel(orgDTO.getLinkTel());//link_tel
            omOrgForm.setZipCode(orgDTO.getOrgZipCode());//zip_code
            omOrgForm.setEmail(orgDTO.getOrgEmail());//email
            omOrgForm.setWebUrl(orgDTO.getOrgWebUrl());//web_url

            omOrgForm.setOrgAddr(orgDTO.getOrgAddress());//org_addr
            omOrgForm.setIsLeaf(orgDTO.getIsLeaf());//is_leaf
            // Recurses through orgDTOListToFormList. For a root with two childless children, the
            // root gets a two-element list and each child form keeps children null. Recursion
            // depth equals the depth of the org tree.
            omOrgForm.setChildren(orgDTOListToFormList(orgDTO.getChildren()));
            return omOrgForm;
        }
        return null;
    }

    /**
     * OrgDTO 转 OmOrg
     *
     * @return 返回OmOrg
     */
    public static OmOrg orgDTOToEntity(OrgDTO orgDTO) {
        if (orgDTO != null) {
            // The entity gets the same twelve fields as the forms but no children, so only this
            // one node is converted, whatever subtree the DTO holds.
            OmOrg omOrg = new OmOrg();
            omOrg.setOrgId(orgDTO.getId());//org_id
            omOrg.setOrgCode(orgDTO.getOrgCode());//org_code
            omOrg.setOrgName(orgDTO.getShortNameFirst());//org_name
            omOrg.setOrgType(orgDTO.getOrgType());//org_type
            omOrg.setParentOrgId(orgDTO.getParentOrgId());//parent_org_id

            omOrg.setLinkMan(orgDTO.getLinkMan());//link_man
            omOrg.setLinkTel(orgDTO.getLinkTel());//link_tel
            omOrg.setZipCode(orgDTO.getOrgZipCode());//zip_code
            omOrg.setEmail(orgDTO.getOrgEmail());//email
            omOrg.setWebUrl(orgDTO.getOrgWebUrl());//web_url

            omOrg.setOrgAddr(orgDTO.getOrgAddress());//org_addr
            omOrg.setIsLeaf(orgDTO.getIsLeaf());//is_leaf
            return omOrg;
        }
        return null;
    }

    /**
     * List<OrgDTO>转 List<OmOrgForm>
     *
     * @return 返回List<OmOrgForm>
     */
    public static List<OmOrgForm> orgDTOListToFormList(List<OrgDTO> orgDTOList) {
        // A null or empty list returns null. Otherwise the result keeps input order and size, and
        // a null element produces a null entry.
        if (orgDTOList != null && orgDTOList.size() > 0) {
            List<OmOrgForm> omOrgFormList = new ArrayList<OmOrgForm>();
            for (int i = 0; i < orgDTOList.size(); i++) {
                // Each element is converted with its whole subtree, since orgDTOToForm recurses
                // back into this method for the element's children.
                omOrgFormList.add(orgDTOToForm(orgDTOList.get(i)));
            }
            return omOrgFormList;
        }
        return null;
    }

    /**
     * OrgDTO数据转成表单数据
     *
     * @return 返回OrgForm
     */
    public static OrgForm orgDTOToOrgForm(OrgDTO orgDTO) {
        // Same field mapping as orgDTOToForm, but into OrgForm, whose children are OrgForm objects
        // rather than OmOrgForm.
        if (orgDTO != null) {
            OrgForm orgForm = new OrgForm();
            orgForm.setOrgId(orgDTO.getId());//org_id
            orgForm.setOrgCode(orgDTO.getOrgCode());//org_code
            orgForm.setOrgName(orgDTO.getShortNameFirst());//org_name
            orgForm.setOrgType(orgDTO.getOrgType());//org_type
            orgForm.setParentOrgId(orgDTO.getParentOrgId());//parent_org_id

            orgForm.setLinkMan(orgDTO.getLinkMan());//link_man
            orgForm.setLinkTel(orgDTO.getLinkTel());//link_tel
            orgForm.setZipCode(orgDTO.getOrgZipCode());//zip_code
            orgForm.setEmail(orgDTO.getOrgEmail());//email
            orgForm.setWebUrl(orgDTO.getOrgWebUrl());//web_url

            orgForm.setOrgAddr(orgDTO.getOrgAddress());//org_addr
            orgForm.setIsLeaf(orgDTO.getIsLeaf());//is_leaf
            // Children go through orgDTOListToOrgFormList, which calls back into this method once
            // per child. Null or empty children leave the field null.
            orgForm.setChildren(orgDTOListToOrgFormList(orgDTO.getChildren()));

            return orgForm;
        }
        return null;
    }

    /**
     * List<OrgDTO>数据转成List表单数据
     *
     * @return 返回List<OrgForm>
     */
    public static List<OrgForm> orgDTOListToOrgFormList(List<OrgDTO> orgDTOList) {
        // Null or empty input gives null. Order, size and null elements carry over unchanged from
        // the source list.
        if (orgDTOList != null && orgDTOList.size() > 0) {
            List<OrgForm> OrgFormList = new ArrayList<OrgForm>();
            for (int i = 0; i < orgDTOList.size(); i++) {
                // Converting a child here converts its descendants too, through the mutual
                // recursion with orgDTOToOrgForm.
                OrgFormList.add(orgDTOToOrgForm(orgDTOList.get(i)));
            }
            return OrgFormList;
        }
        return null;
    }

    /**
     * OrgDTO数据转成表单数据
     *
     * @return 返回OrgFuncForm
     */
    public static OrgFuncForm orgDTOToOrgFuncForm(OrgDTO orgDTO) {
        // Same twelve-field mapping, this time into OrgFuncForm.
        if (orgDTO != null) {
            OrgFuncForm orgFuncForm = new OrgFuncForm();
            orgFuncForm.setOrgId(orgDTO.getId());//org_id
            orgFuncForm.setOrgCode(orgDTO.getOrgCode());//org_code
            orgFuncForm.setOrgName(orgDTO.getShortNameFirst());//org_name
            orgFuncForm.setOrgType(orgDTO.getOrgType());//org_type
            orgFuncForm.setParentOrgId(orgDTO.getParentOrgId());//parent_org_id

            orgFuncForm.setLinkMan(orgDTO.getLinkMan());//link_man
            orgFuncForm.setLinkTel(orgDTO.getLinkTel());//link_tel
            orgFuncForm.setZipCode(orgDTO.getOrgZipCode());//zip_code
            orgFuncForm.setEmail(orgDTO.getOrgEmail());//email
            orgFuncForm.setWebUrl(orgDTO.getOrgWebUrl());//web_url

            orgFuncForm.setOrgAddr(orgDTO.getOrgAddress());//org_addr
            orgFuncForm.setIsLeaf(orgDTO.getIsLeaf());//is_leaf
            // This form stores its subtree through setChildrenOrg rather than setChildren. The
            // list call recurses back into this method for each child, down to the leaves.
            orgFuncForm.setChildrenOrg(orgDTOListToOrgFuncFormList(orgDTO.getChildren()));

            return orgFuncForm;
        }
        return null;
    }

    /**
     * List<OrgDTO>数据转成List表单数据
     *
     * @return 返回List<OrgFuncForm>
     */
    public static List<OrgFuncForm> orgDTOListToOrgFuncFormList(List<OrgDTO> orgDTOList) {
        // Null or empty gives null. Otherwise each element becomes one entry in input order, a
        // null element becoming a null entry.
        if (orgDTOList != null && orgDTOList.size() > 0) {
            List<OrgFuncForm> orgFuncFormList = new ArrayList<OrgFuncForm>();
            for (int i = 0; i < orgDTOList.size(); i++) {
                orgFuncFormList.add(orgDTOToOrgFuncForm(orgDTOList.get(i)));
            }
            return orgFuncFormList;
        }
        return null;
    }

    /**
     * OrgDTO数据转成表单数据
     *
     * @return 返回OrgStatsForm
     */
    public static OrgStatsForm orgDTOToOrgStatsForm(OrgDTO orgDTO) {
        // Same twelve-field mapping, this time into OrgStatsForm.
        if (orgDTO != null) {
            OrgStatsForm orgStatsForm = new OrgStatsForm();
            orgStatsForm.setOrgId(orgDTO.getId());//org_id
            orgStatsForm.setOrgCode(orgDTO.getOrgCode());//org_code
            orgStatsForm.setOrgName(orgDTO.getShortNameFirst());//org_name
            orgStatsForm.setOrgType(orgDTO.getOrgType());//org_type
            orgStatsForm.setParentOrgId(orgDTO.getParentOrgId());//parent_org_id

            orgStatsForm.setLinkMan(orgDTO.getLinkMan());//link_man
            orgStatsForm.setLinkTel(orgDTO.getLinkTel());//link_tel
            orgStatsForm.setZipCode(orgDTO.getOrgZipCode());//zip_code
            orgStatsForm.setEmail(orgDTO.getOrgEmail());//email
            orgStatsForm.setWebUrl(orgDTO.getOrgWebUrl());//web_url

            orgStatsForm.setOrgAddr(orgDTO.getOrgAddress());//org_addr
            orgStatsForm.setIsLeaf(orgDTO.getIsLeaf());//is_leaf
            // The subtree also goes through setChildrenOrg and is built by
            // orgDTOListToOrgStatsFormList, which recurses once per child. A leaf DTO leaves this
            // field null.
            orgStatsForm.setChildrenOrg(orgDTOListToOrgStatsFormList(orgDTO.getChildren()));

            return orgStatsForm;
        }
        return null;
    }

    /**
     * List<OrgDTO>数据转成List表单数据
     *
     * @return 返回List<OrgStatsForm>
     */
    public static List<OrgStatsForm> orgDTOListToOrgStatsFormList(List<OrgDTO> orgDTOList) {
        // Null or empty gives null. Otherwise the output keeps the input's order and length.
        if (orgDTOList != null && orgDTOList.size() > 0) {
            List<OrgStatsForm> orgStatsFormList = new ArrayList<OrgStatsForm>();
            for (int i = 0; i < orgDTOList.size(); i++) {
                orgStatsFormList.add(orgDTOToOrgStatsForm(orgDTOList.get(i)));
            }
            return orgStatsFormList;
        }
        return null;
    }

    /**
     * OrgDTO数据转成表单数据
     *
     * @return 返回OrgLayerUrlUserForm
     */
    public static OrgLayerUrlUserForm orgDTOToOrgLayerUrlUserForm(OrgDTO orgDTO) {
        // Same twelve-field mapping, this time into OrgLayerUrlUserForm.
        if (orgDTO != null) {
            OrgLayerUrlUserForm orgLayerUrlUserForm = new OrgLayerUrlUserForm();
            orgLayerUrlUserForm.setOrgId(orgDTO.getId());//org_id
            orgLayerUrlUserForm.setOrgCode(orgDTO.getOrgCode());//org_code
            orgLayerUrlUserForm.setOrgName(orgDTO.getShortNameFirst());//org_name
            orgLayerUrlUserForm.setOrgType(orgDTO.getOrgType());//org_type
            orgLayerUrlUserForm.setParentOrgId(orgDTO.getParentOrgId());//parent_org_id

            orgLayerUrlUserForm.setLinkMan(orgDTO.getLinkMan());//link_man
            orgLayerUrlUserForm.setLinkTel(orgDTO.getLinkTel());//link_tel
            orgLayerUrlUserForm.setZipCode(orgDTO.getOrgZipCode());//zip_code
            orgLayerUrlUserForm.setEmail(orgDTO.getOrgEmail());//email
            orgLayerUrlUserForm.setWebUrl(orgDTO.getOrgWebUrl());//web_url

            orgLayerUrlUserForm.setOrgAddr(orgDTO.getOrgAddress());//org_addr
            orgLayerUrlUserForm.setIsLeaf(orgDTO.getIsLeaf());//is_leaf
            // The subtree is set through setChildrenOrg. Each level is converted by
            // orgDTOListToOrgLayerUrlUserFormList calling back into this method.
            orgLayerUrlUserForm.setChildrenOrg(orgDTOListToOrgLayerUrlUserFormList(orgDTO.getChildren()));

            return orgLayerUrlUserForm;
        }
        return null;
    }

    /**
     * List<OrgDTO>数据转成List表单数据
     *
     * @return 返回List<OrgLayerUrlUserForm>
     */
    public static List<OrgLayerUrlUserForm> orgDTOListToOrgLayerUrlUserFormList(List<OrgDTO> orgDTOList) {
        // Null or empty gives null. Elements are converted one by one in input order, and each
        // carries its full subtree.
        if (orgDTOList != null && orgDTOList.size() > 0) {
            List<OrgLayerUrlUserForm> orgLayerUrlUserFormList = new ArrayList<OrgLayerUrlUserForm>();
            for (int i = 0; i < orgDTOList.size(); i++) {
                orgLayerUrlUserFormList.add(orgDTOToOrgLayerUrlUserForm(orgDTOList.get(i)));
            }
            return orgLayerUrlUserFormList;
        }
        return null;
    }

    /**
     * OrgDTO数据转成表单数据
     *
     * @return 返回OrgLayerMisUserForm
     */
    public static OrgLayerMisUserForm orgDTOToOrgLayerMisUserForm(OrgDTO orgDTO) {
        // Same twelve-field mapping, this time into OrgLayerMisUserForm.
        if (orgDTO != null) {
            OrgLayerMisUserForm orgLayerMisUserForm = new OrgLayerMisUserForm();
            orgLayerMisUserForm.setOrgId(orgDTO.getId());//org_id
            orgLayerMisUserForm.setOrgCode(orgDTO.getOrgCode());//org_code
            orgLayerMisUserForm.setOrgName(orgDTO.getShortNameFirst());//org_name
            orgLayerMisUserForm.setOrgType(orgDTO.getOrgType());//org_type
            orgLayerMisUserForm.setParentOrgId(orgDTO.getParentOrgId());//parent_org_id

            orgLayerMisUserForm.setLinkMan(orgDTO.getLinkMan());//link_man
            orgLayerMisUserForm.setLinkTel(orgDTO.getLinkTel());//link_tel
            orgLayerMisUserForm.setZipCode(orgDTO.getOrgZipCode());//zip_code
            orgLayerMisUserForm.setEmail(orgDTO.getOrgEmail());//email
            orgLayerMisUserForm.setWebUrl(orgDTO.getOrgWebUrl());//web_url

            orgLayerMisUserForm.setOrgAddr(orgDTO.getOrgAddress());//org_addr
            orgLayerMisUserForm.setIsLeaf(orgDTO.getIsLeaf());//is_leaf
            // The subtree is set through setChildrenOrg. Each level is converted by
            // orgDTOListToOrgLayerMisUserFormList calling back into this method.
            orgLayerMisUserForm.setChildrenOrg(orgDTOListToOrgLayerMisUserFormList(orgDTO.getChildren()));

            return orgLayerMisUserForm;
        }
        return null;
    }

    /**
     * List<OrgDTO>数据转成List表单数据
     *
     * @return 返回List<OrgLayerMisUserForm>
     */
    public static List<OrgLayerMisUserForm> orgDTOListToOrgLayerMisUserFormList(List<OrgDTO> orgDTOList) {
        // Null or empty gives null. Otherwise the output keeps the input's order and length, with
        // null elements kept as null entries.
        if (orgDTOList != null && orgDTOList.size() > 0) {
            List<OrgLayerMisUserForm> orgLayerMisUserFormList = new ArrayList<OrgLayerMisUserForm>();
            for (int i = 0; i < orgDTOList.size(); i++) {
                orgLayerMisUserFormList.add(orgDTOToOrgLayerMisUserForm(orgDTOList.get(i)));
            }
            return orgLayerMisUserFormList;
        }
        return null;
    }
}
