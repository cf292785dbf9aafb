/*
 * Creates, updates and shares map labels posted as JSON, using a label DAO and a user-label
 * (share) DAO. addLableInfo turns the post into a Label. If the id names an existing label, it
 * hands the raw post to updateLabelInfo; otherwise it inserts an AgSupLabel plus one share row
 * linking the owner to itself. Both writes run in one transaction. The remaining methods forward
 * to one of the two DAOs, converting numeric results to strings.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.Label;
import com.ixderio.agcom.system.dao.AgComLabelDao;
import com.ixderio.agcom.system.dao.AgComUserLabelDao;
import com.ixderio.agcom.system.service.IAgComLabelService;
import com.ixderio.agsupport.base.entity.AgSupLabel;
import com.ixderio.agsupport.base.entity.AgSupUserLabel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComLabelServiceImpl implements IAgComLabelService {
    @Autowired
    private AgComLabelDao agComLabelDao;
    @Autowired
    private AgComUserLabelDao agComUserLabelDao;
    @Override
    public String addLableInfo(String post) {
        JSONObject object = JSONObject.fromObject(post);
        Label label = (Label) JSONObject.toBean(object, Label.class);
        // The update path is taken only when the id is non-null, is not the text "null", is not
        // blank, and matches a stored label. Example: a post with id "null" goes to the insert
        // path.
        if(label.getId()!=null&&!label.getId().equals("null")&&!label.getId().trim().equals("")&&agComLabelDao.getLabelInfoById(label.getId())!=null){
            return updateLabelInfo(post);
        }else{
            // Each call formats the current server time as yyyy-MM-dd HH:mm:ss for the new label's
            // update date.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //向标注表中添加标注内容
            AgSupLabel agSupLabel = new AgSupLabel();
            agSupLabel.setContext(label.getContext());
            agSupLabel.setDepartment(label.getDepartment());
            agSupLabel.setGeometryText(label.getGeometryText());
            agSupLabel.setName(label.getName());
            agSupLabel.setProjectId(label.getProjectId());
            agSupLabel.setState(label.getState());
            agSupLabel.setUpdateDate(format.format(new Date()));
            agSupLabel.setUserId(label.getUserId());
            agSupLabel.setUserName(label.getUserName());
            // The DAO returns the new label's key, which becomes the label id of the share row and
            // the method's result.
            Long labelId = agComLabelDao.addLableInfo(agSupLabel);
            //向共享表中添加共享内容
            AgSupUserLabel userLabel = new AgSupUserLabel();
            userLabel.setLabelId(labelId);
            // userId must parse as a long. A NumberFormatException is unchecked, so under Spring's
            // default rules it also rolls back the label insert above.
            userLabel.setShareUserId(Long.valueOf(label.getUserId()));
            userLabel.setUserId(Long.valueOf(label.getUserId()));
            userLabel.setUserName(label.getUserName());
            userLabel.setShareName(label.getUserName());
            // This first share row has the owner as sharer, recipient and user, with isShare "0".
            userLabel.setIsShare("0");
            userLabel.setDepartment(label.getDepartment());
            userLabel.setShareToId(Long.valueOf(label.getUserId()));
            userLabel.setShareToName(label.getUserName());
            userLabel.setShareDepartment(label.getDepartment());
            agComUserLabelDao.addUserLabelInfo(userLabel);
            return labelId.toString();
        }
        }

    @Override
    public List<Label> getLabelInfo(String userId, String projectId) {
         return agComLabelDao.getLabelInfo(userId, projectId);
    }

    @Override
    public String updateLabelInfo(String post) {
        JSONObject object = JSONObject.fromObject(post);
        // The post is parsed again here because addLableInfo hands over the raw string.
        Label label = (Label) JSONObject.toBean(object, Label.class);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stored update date is always replaced with the current time, whatever the post
        // contained.
        label.setUpdateDate(format.format(new Date()));
         // The DAO's result is returned as its text form.
         return agComLabelDao.updateLabelInfo(label).toString();
    }

    @Override
    public String deleteLabelInfo(String id) {
        // Deletes the label through the label DAO only; share rows are removed by
        // deleteUserLabelInfo or the other user-label deletes.
        return agComLabelDao.deleteLabelInfo(id).toString();
    }

    @Override
    public String addUserLabelInfo(AgSupUserLabel userLabel) {
        return agComUserLabelDao.addUserLabelInfo(userLabel).toString();
    }

    @Override
    public String deleteUserLabelInfo(String labelId) {
        return agComUserLabelDao.deleteUserLabelInfo(labelId).toString();
    }

    @Override
    public String getConutById(String labelId) {
        // Returns the DAO's numeric result for this label id as text.
        return agComLabelDao.getConutById(labelId).toString();
    }

    @Override
    public Label getLabelInfoById(String labelId) {
        return agComLabelDao.getLabelInfoById(labelId);
    }

    @Override
    public String delUserLabelByShareUserIdAndLabelId(String shareUserId, String labelId) {
        // Removes one recipient's share row for a label, matched on both ids.
        return agComUserLabelDao.delUserLabelByShareUserIdAndLabelId(shareUserId, labelId).toString();
    }

    @Override
    public List<Label> getUserLabelByUserIdAndLabelId(String userId, String labelId) {
        return agComUserLabelDao.getUserLabelByUserIdAndLabelId(userId,labelId);
    }

    @Override
    public String delUserLabelById(String id) {
        return agComUserLabelDao.delUserLabelById(id).toString();
    }

}
