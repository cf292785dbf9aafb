/*
 * Serves the layer service probing page over Ajax. list shows the page, total returns the layers
 * currently stored as abnormal as grid JSON, and check drives a polling loop: the client sends a
 * count, ajaxCheck probes every service unless the count is 0, saves each result through the layer
 * service, re-reads the abnormal layers and replies with the next count. The number field carries
 * the count from check into the JSON reply.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.Ext3BaseAction;
import com.ixderio.agsupport.base.service.IAgServiceListenService;
import com.ixderio.agsupport.base.service.IAgSupGridLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 功能描述：图层服务探测Action
 * <p>
 */
@Results({ @Result(name = AgSupCheckAction.SUCCESS, location = "/agsupport/agcom/agsupport/agCheck/listServiceCheck.jsp") })
public class AgSupCheckAction extends Ext3BaseAction implements ModelDriven {
	@Autowired
	private IAgSupGridLayerService agSupGridLayerService;
	@Autowired
	private IAgServiceListenService agServiceListenService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	private Date begDate;
	private AgSupLayerForm agSupLayerForm = new AgSupLayerForm();
	private List<AgSupLayerForm> layersNotChecked = new ArrayList<AgSupLayerForm>();
	private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();
	private int number=0;

	/**
	 * 功能描述：记录循环次数
	 * 
	 * @return String
	 * @throws Exception
	 */
	public String check() throws Exception {
		/** 接受传递过来的次数 */
		String countText = getRequest().getParameter("count");
		// A missing count leaves number at its current value, 0 on a fresh instance; a non-numeric
		// value makes parseInt throw NumberFormatException.
		if (countText != null) {
			number = Integer.parseInt(countText);
		}
		this.ajaxCheck(number);
		// Returning null dispatches no result page, because ajaxCheck has already written the
		// reply through renderJson.
		return null;
	}

	/**
	 * 功能描述：初始化界面
	 * 
	 * @return String
	 * @throws Exception
	 */
	public String list() throws Exception {
		return SUCCESS;
	}

	/**
	 * 功能描述：从数据库得到数据Json
	 * 
	 * @return String
	 * @throws Exception
	 */
	public String total() throws Exception {
		List<AgSupLayerForm> layers = agSupGridLayerService.queryServerListByState();// 查询数据库结果
		this.extRenderListJson(layers, true);
		return null;
	}

	/**
	 * 功能描述：首次只返回当前异常图层，之后先探测全部服务再返回异常图层
	 * 
	 * @param count
	 *            异步访问次数
	 */
	private void ajaxCheck(int count) {

		// A count of 0 only reads the stored abnormal layers without probing any service; any
		// other count probes every layer first.
		if (count == 0) {
			layersNotChecked = agSupGridLayerService.queryServerListByState();
		} else {
			List<AgSupLayerForm> layers = agSupGridLayerService.queryServerList();
			executeCheck(layers);

			layersNotChecked = agSupGridLayerService.queryServerListByState();
		}
		// The reply carries the received count plus one: count=0 gives {count:1,...}, and a client
		// that echoes it back sends count=1 next, which triggers a full probe.
		number++;
		renderJson(new StringBuilder("{count:").append(this.number).append(",result:").append(toJson(layersNotChecked))
				.append("}").toString());
	}

	/**
	 * 功能描述：对服务进行探测,将结果更新到数据库
	 * 
	 * @param layers
	 */
	private void executeCheck(List<AgSupLayerForm> layers) {
		if (layers != null) {
			for (int i = 0; i < layers.size(); i++) {
				AgSupLayerForm layerForm = layers.get(i);
				String desc = agServiceListenService.checkLayerService(layerForm);// 获取服务描述
				// An empty description maps to state "1"; any other value, null included because
				// "".equals(null) is false, maps to "0".
				String serverState = "".equals(desc) ? "1" : "0";// 获取服务状态
				layerForm.getServerState();
				layerForm.setServerState(serverState);// 将服务状态和描述信息赋值给form
				layerForm.setDescribe(desc);
				layerForm.setCheckTime(new Date());
				// Each layer is saved as soon as it is probed, so the queryServerListByState call
				// that follows in ajaxCheck reads the updated states.
				agSupLayerService.save(layerForm);// 将结果存入数据库
			}
		}
	}

	/** 下面是get set方法 */
	public List<AgSupLayerForm> getLayersNotChecked() {
		return layersNotChecked;
	}

	public void setLayersNotChecked(List<AgSupLayerForm> layersNotChecked) {
		this.layersNotChecked = layersNotChecked;
	}

	public Date getBegDate() {
		return begDate;
	}

	public void setBegDate(Date begDate) {
		this.begDate = begDate;
	}

	public Object getModel() {
		return agSupLayerForm;
	}

	public void setAgSupLayerForm(AgSupLayerForm agSupLayerForm) {
		this.agSupLayerForm = agSupLayerForm;
	}

}
