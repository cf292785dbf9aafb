/*
 * Service layer for dataset metadata records. It loads, saves, deletes and pages AgSupMetadata
 * through AgSupMetadataDao, and its saves also create or update a linked ServiceBean before the
 * metadata entity is written. It turns a dataset's stored XML metadata, read as a BLOB from
 * gdb_usermetadata, into a flat string of single-quoted keys, filling gaps from the dataset's SDE
 * layer extent and fixed defaults. Metadata XML files are written under
 * rootRealPath/metadatafile/<day>; editMetaDataXml reopens such a file by the entity's path,
 * overwrites or creates nodes from the entity and writes it back. serviceUsedSet grants a service
 * to organisations, departments or single users by saving org and position grant records.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupMetadataConvertor;
import com.ixderio.agsupport.base.dao.AgSupMetadataDao;
import com.ixderio.agsupport.base.dao.AgSupServiceOrgDao;
import com.ixderio.agsupport.base.dao.AgSupServicePositionDao;
import com.ixderio.agsupport.base.entity.AgSupMetadata;
import com.ixderio.agsupport.base.entity.AgSupServiceOrg;
import com.ixderio.agsupport.base.entity.AgSupServicePosition;
import com.ixderio.agsupport.base.service.IAgSupMetadataService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.utils.SEDSConnection;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.service.IServiceBeanService;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeExtent;
import com.esri.sde.sdk.client.SeLayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.lob.OracleLobHandler;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Spring bean whose public methods take their transaction settings from the class annotation, with
 * the read methods marked readOnly per method. Calls made inside this class, such as search
 * calling get or the varargs save calling the single-form save, go straight to this object rather
 * than through the Spring proxy. They therefore run inside the caller's transaction and do not
 * apply their own annotation settings.
 */
@Service
@Transactional
public class AgSupMetadataServiceImpl implements IAgSupMetadataService {
	
	/**
	 * DAO for AgSupMetadata rows. It backs get, save, delete, both paged queries and the property
	 * lookups used by exist and findByServiceId.
	 */
	@Autowired
	private AgSupMetadataDao agSupMetadataDao;
	/**
	 * One static handler shared by every instance and every call. getSdeStrByDSName uses it inside
	 * its row mapper to read the XML column of the current result set row as a binary stream.
	 */
	private static OracleLobHandler oracleLobHandler = new OracleLobHandler();

    /**
     * Receives one organisation grant record for each type 1 or type 2 item handled by
     * serviceUsedSet.
     */
    @Autowired
    private AgSupServiceOrgDao agSupServiceOrgDao;

    /**
     * Receives the position grant records written by serviceUsedSet; the ids these records carry
     * after saving are what that method returns.
     */
    @Autowired
    private AgSupServicePositionDao agSupServicePositionDao;

    /**
     * Saves the ServiceBean that a metadata record links to. save(form) uses its array overload
     * with a form, while save(form, session) uses the overload that takes an entity.
     */
    @Autowired
    private IServiceBeanService serviceBeanService;

    /**
     * The field has the same name as its type, and Java resolves a name that could be a variable
     * or a type to the variable. Every call written as AgSupMetadataConvertor.something in this
     * class therefore goes through this injected instance.
     */
    @Autowired
    private AgSupMetadataConvertor AgSupMetadataConvertor;

    /**
     * Used only by save(form, session) to load an existing ServiceBean by id, so that the bean's
     * stored values are kept and then overlaid by the metadata form.
     */
    @Autowired
    private ServiceBeanDao serviceBeanDao;

    /**
     * Supplies the job, user and organisation ids and names of the logged-in user from the HTTP
     * session when a new service bean lacks them.
     */
    @Autowired
    private AuthorityUtil authorityUtil;

	/**
	 * Loads the entity by id and converts it to a form. search(page, form) calls this once for
	 * each result row to build the list it finally returns.
	 */
	@Override
	@Transactional(readOnly = true)
	public AgSupMetadataForm get(Long id) {
		 AgSupMetadata entity = agSupMetadataDao.get(id);
		 return AgSupMetadataConvertor.convertToForm(entity);
	}


	/**
	 * Forwards the ids to the DAO unchanged, so an empty array, a null or an unknown id is handled
	 * only by AgSupMetadataDao.delete.
	 */
	@Override
	public void delete(Long... ids) {
		agSupMetadataDao.delete(ids);
	}
	
	/**
	 * A null array does nothing. Otherwise each form is saved in array order and gets its id
	 * written back. A null element inside the array is skipped by the single-form save, which
	 * returns early on null.
	 */
	@Override
	public void save(AgSupMetadataForm... forms) {
		if(forms==null){
			return ;
		}
		// This resolves to save(AgSupMetadataForm) and not back to this varargs method, because
		// Java tries fixed-arity overloads before variable-arity ones when choosing a method.
		for(AgSupMetadataForm form:forms){
			save(form);
		}
	}

    /**
     * Reports whether a record with this sjjmc exists. A blank or null argument returns true
     * without any query, so a caller that treats true as already taken rejects blank names. For
     * example, "  " gives true, while "abc" gives false only when findBy returns null or an empty
     * list.
     */
    @Override
    public boolean exist(String sjjmc) {
        boolean exist = true;
        // Only a non-blank name reaches the DAO; the default of true stands for every other input.
        if(StringUtils.isNotBlank(sjjmc)){
            // The match is whatever findBy does for the sjjmc property; the argument is passed
            // untrimmed.
            List<AgSupMetadata> result = this.agSupMetadataDao.findBy("sjjmc",sjjmc);
            if(result==null||result.size()==0){
                exist=false;
            }
        }
        return exist;
    }

    @Override
    public AgSupMetadata findMetaDataById(Long mdId) {
        return agSupMetadataDao.findMetaDataById(mdId);
    }

    /**
     * Creates or updates one record. A form id means the stored entity is loaded and overwritten;
     * no id means a new entity. A non-empty wsdllocation first produces a new ServiceBean, and
     * that bean's id is put on the form so the later form-to-entity copy can carry it. Finally the
     * entity's id is written back to the form for the caller.
     */
    @Override
	public void save(AgSupMetadataForm form) {
		if(form==null){
			return;
		}
		// The entity is filled in place from the form further down. For an update, the loaded
		// instance is the one modified and saved, so any field the convertor does not copy keeps
		// its stored value.
		AgSupMetadata entity = null;
		//DataBase开发平台用form.getId()==null来判断新增
		if(form.getId()!=null){
			//修改
			entity = this.agSupMetadataDao.get(form.getId());
		}else{
			//新增
			entity = new AgSupMetadata();
		}

        String wsdllocation = form.getWsdllocation();
        // JSPUtil.isCheckNull decides emptiness here. Only when it does not flag the value is a
        // fresh ServiceBeanForm filled from the metadata form by convertForm and saved.
        if(!JSPUtil.isCheckNull(wsdllocation)){
            ServiceBeanForm serviceBeanForm = new ServiceBeanForm();
            AgSupMetadataConvertor.convertForm(form, serviceBeanForm);
            // Beans created on this path are stored with status 0, whatever convertForm copied
            // into that field.
            serviceBeanForm.setStatus(0l);
            // The next line reads the bean's id from this same form object after the save. The id
            // reaches the metadata form only if the save writes it back onto serviceBeanForm.
            serviceBeanService.save(new ServiceBeanForm[]{serviceBeanForm});
            // This is set before convertFormToVo so that, if the convertor copies serviceBeanId,
            // the entity receives the new bean's id. findByServiceId looks up entities by that
            // same property.
            form.setServiceBeanId(serviceBeanForm.getId());
        }

		
		//把新增/修改form的值set进entity中
		AgSupMetadataConvertor.convertFormToVo(form, entity);
		
		// The next line copies the entity's id, as it stands after this DAO save, back onto the
		// form. Callers of the varargs save can then read each form's id.
		this.agSupMetadataDao.save(entity);
		//保存较修改后的ID,会用到
		form.setId(entity.getId());
	}

	/**
	 * Paged search driven by generic PropertyFilter conditions. The form-typed page is mirrored
	 * into an entity-typed page, that page is queried, and the converted rows and paging totals
	 * are copied back into the caller's page. That caller's page is the object returned.
	 */
	@Transactional(readOnly = true)
	public Page<AgSupMetadataForm> search(Page<AgSupMetadataForm> page, List<PropertyFilter> filters) {
		//封装到基础的Page类
		Page<AgSupMetadata> pg = PageUtils.newPageInstance(page);
		// The DAO returns the page it fills, and the result replaces pg, so later lines read rows
		// and totals from the returned object.
		pg=this.agSupMetadataDao.findPage(pg, filters);
		
		//DO对象转换成FO对象
		List<AgSupMetadataForm> list = AgSupMetadataConvertor.convertVoListToFormList(pg.getResult());
		//拷贝pg中的基础信息到源page中
		PageUtils.copy(pg, list,page);
		// The same object the caller passed in is returned, now holding converted rows; the
		// caller's reference sees the update even without using the return value.
		return page;
	}

    /**
     * Paged search from form fields instead of filters. It builds HQL with positional parameters
     * and queries one page. It then replaces the converted rows with forms loaded again one by one
     * through get. A null form lists all rows, ordered only by what HqlUtils.buildOrderBy derives
     * from the page.
     */
    @Override
    @Transactional(readOnly = true)
    public Page<AgSupMetadataForm> search(Page<AgSupMetadataForm> page,AgSupMetadataForm form) {
        Page<AgSupMetadata> pg = PageUtils.newPageInstance(page);
        // The always-true 1=1 lets every optional condition start with " and", whichever of them
        // apply.
        StringBuffer hql=new StringBuffer("from AgSupMetadata ps where 1=1");
        // Parameter values must follow the order of the ? markers appended to hql. A condition
        // that adds a marker has to add its value right after it, or every later binding shifts by
        // one.
        List values =  new ArrayList();
        if(form !=null){
            if(StringUtils.isNotBlank(form.getSjjmc())){
                hql.append(" and ps.sjjmc like ?");
                // The trimmed name is wrapped in % for a contains match. For example, " road "
                // becomes "%road%", which matches both roadmap and main road.
                values.add(new StringBuilder("%").append(form.getSjjmc().trim()).append("%").toString());
            }
            if(StringUtils.isNotBlank(form.getCheckstate())){
                String checkstate = form.getCheckstate();
                // Checkstate "0" selects rows whose checkstate is anything other than '1' or '2'
                // and adds no parameter. Under SQL NOT IN rules, rows whose checkstate is null are
                // not returned by this condition.
                if ("0".equals(checkstate)){
                    hql.append(" and ps.checkstate not in('1','2') ");
                }
                else  if ("1".equals(checkstate) || "2".equals(checkstate)){
                    hql.append(" and ps.checkstate like ?");
                    values.add(new StringBuilder("%").append(checkstate.trim()).append("%").toString());
                }
            }
        }

		// The sort clause is appended last so that it follows all where conditions in the HQL.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		//封装到基础的Page类
		pg = this.agSupMetadataDao.findPage(pg,hql.toString(), values);
		//DO对象转换成FO对象
		List<AgSupMetadataForm> list = AgSupMetadataConvertor.convertVoListToFormList(pg.getResult());
		//拷贝pg中的基础信息到源page中
		PageUtils.copy(pg, list,page);

        // By this point the page already holds rows converted by PageUtils.copy. This loop builds
        // a second list by calling get for each id, which costs one extra DAO load per row, and
        // that second list is the one callers finally see.
        List<AgSupMetadata> result = pg.getResult();
        List list2 = new ArrayList();
        for(AgSupMetadata data:result){
            Long id = data.getId();
            AgSupMetadataForm agSupMetadataForm = get(id);
            list2.add(agSupMetadataForm);
        }
        // Overwrites the rows set by PageUtils.copy; the paging totals copied earlier are left as
        // they were.
        page.setResult(list2);

		// Returns the caller's page object, now holding the re-fetched forms.
		return page;
    }

    /**
     * 关闭外部实体和外部DTD的加载
     */
    private void disableExternalEntities(DocumentBuilderFactory dbf) {
        // Turns off the parser features named below on the given factory before any builder is
        // made from it. Later parses through that factory then neither resolve external entities
        // nor fetch an external DTD. getSdeStrByDSName and editMetaDataXml both call this right
        // after creating their factory.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // A parser that rejects a feature name is only logged. Any setFeature calls after the
            // failing one in this try are skipped, and the method still goes on to the
            // entity-expansion switch below.
            e.printStackTrace();
        }
        // This runs outside the try, so entity references are left unexpanded even when one of the
        // features above failed.
        dbf.setExpandEntityReferences(false);
    }

    /**
     * Builds the metadata string for one dataset. With a gdb_usermetadata row, the XML column is
     * parsed and converted by getJsonFromDoc; without one, a short string is made from the SDE
     * layer extent, today's date and a fixed language. The result puts unquoted keys and
     * single-quoted values inside {metadata:[{...}]}. Any exception that escapes the inner
     * handlers is printed, and the method returns null.
     */
    @Override
    public String getSdeStrByDSName(SpringJdbcUtil jdbcUtil,String datasetName,String sys_user) {
        try {
            String sdeStr = null;
            // The schema name comes from sys_user and is spliced into the statement text, while
            // the dataset name is bound as the single ? parameter.
            String sql = new StringBuilder("select * from ").append(sys_user).append(".gdb_usermetadata t where t.name=?")
                    .toString();
            // Each row becomes a map holding the open XML stream under "xmlStream" and the
            // DATASETTYPE text under "level". Only the first map is used later.
            List<Map> isList = jdbcUtil.queryForListTemplate(
                    new Object[]{datasetName}, sql, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum)
                        throws SQLException {
                    // The XML column is read through the shared OracleLobHandler as a binary
                    // stream rather than as a String, which leaves character decoding to the XML
                    // parser.
                    InputStream is = oracleLobHandler
                            .getBlobAsBinaryStream(rs, "XML");
                    Map innerMap = new HashMap<>();
                    // The stream is stored unread; it is consumed only later, when db.parse runs
                    // on it.
                    innerMap.put("xmlStream", is);
                    // This DATASETTYPE value becomes the level argument of getJsonFromDoc.
                    innerMap.put("level",rs.getString("DATASETTYPE"));

                    return innerMap;

                }
            });

            // Prints the row count to standard output on every call.
            System.out.println("isList.size()="+isList.size());
            // A dataset name that matches several rows still uses only the first row the query
            // returns.
            if (isList.size() > 0) {
                Map map = isList.get(0);
                // The casts match the types put into the map by the row mapper above: an
                // InputStream and a String.
                InputStream is = (InputStream) map.get("xmlStream");
                String level = (String)map.get("level");

                // A new factory is made for each call and configured by disableExternalEntities
                // before its builder is created, since features set after newDocumentBuilder would
                // not apply to that builder.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                disableExternalEntities(dbf);
                DocumentBuilder db = null;
                try {
                    // A builder that cannot be made leads to the ParserConfigurationException
                    // catch below, leaving sdeStr null.
                    db = dbf.newDocumentBuilder();
                    Document doc = db.parse(is);
                    // level is the DATASETTYPE value and becomes the cj key near the start of the
                    // string.
                    sdeStr = getJsonFromDoc(doc,datasetName,level);
                    System.out.println("sdeStr="+sdeStr);
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                // With no metadata row, the string starts with a fixed cjm value and the unescaped
                // dataset name. It is left open so that later keys can be appended with leading
                // commas.
                sdeStr = new StringBuilder("{metadata:[{md_ysj_ysjstjxx_cjm:'数据集',")
                        .append("md_bs_bsxx_ci_yy_yy_mc:'").append(datasetName).append("'").toString();

                //元数据创建日期
                String md_ysj_ysjstjxx_ysjcjrq = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                //数据标识语种
                String md_bs_bsxx_md_sjbs_sjbs_yz = "zh";

                // Declared outside the try so the finally block can reach the connection, even
                // when it is still null.
                SeConnection seConn = null;
                SeLayer seLayer = null;
                try {
                    // Obtains the SDE connection from SEDSConnection. The finally block below
                    // closes it whatever happens in between.
                    seConn = SEDSConnection.getSeConnection();
                    // Opens the layer for this dataset name with SHAPE as the spatial column; its
                    // extent supplies the four bound keys.
                    seLayer = new SeLayer(seConn,datasetName, "SHAPE");
                    SeExtent see = seLayer.getExtent();
                    // Bounds map as follows: xbjd from minX, dbjd from maxX, bbwd from maxY and
                    // nbwd from minY. For an extent with x from 100.5 to 120.25 and y from 20.0 to
                    // 40.75, the keys get '100.5', '120.25', '40.75' and '20.0', as printed by
                    // Double.toString.
                    String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd = ((Double) see.getMinX()).toString();
                    String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd = ((Double) see.getMaxX()).toString();
                    String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd = ((Double) see.getMaxY()).toString();
                    String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd = ((Double) see.getMinY()).toString();

                    // Double.toString never returns null, so each bound that was read is appended,
                    // always in the order xbjd, dbjd, bbwd, nbwd.
                    if (ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd != null) {
                        sdeStr = new StringBuilder(sdeStr)
                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd:'")
                                .append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd)
                                .append("'").toString();
                    }

                    if (ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd != null) {
                        sdeStr = new StringBuilder(sdeStr)
                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd:'")
                                .append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd)
                                .append("'").toString();
                    }

                    if (ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd != null) {
                        sdeStr = new StringBuilder(sdeStr)
                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd:'")
                                .append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd)
                                .append("'").toString();
                    }

                    if (ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd != null) {
                        sdeStr = new StringBuilder(sdeStr)
                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd:'")
                                .append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd)
                                .append("'").toString();
                    }

                } catch (Exception e) {
                    // Any SDE failure, such as a missing layer, is printed and the four bound keys
                    // are left out, while the date and language keys below are still added.
                    e.printStackTrace();
                } finally {
                    try {
                        // This runs even when getSeConnection failed, in which case seConn is
                        // still null and is passed to close as it is. An SeException thrown by
                        // close is only printed.
                        SEDSConnection.close(seConn);
                    } catch (SeException e) {
                        e.printStackTrace();
                    }
                }

                // Both values were set above, so the date key and the zh key are always appended
                // here, after any bound keys.
                if (md_ysj_ysjstjxx_ysjcjrq != null) {
                    sdeStr = new StringBuilder(sdeStr)
                            .append(",md_ysj_ysjstjxx_ysjcjrq:'")
                            .append(md_ysj_ysjstjxx_ysjcjrq)
                            .append("'").toString();
                }
                if (md_bs_bsxx_md_sjbs_sjbs_yz != null) {
                    sdeStr = new StringBuilder(sdeStr)
                            .append(",md_bs_bsxx_md_sjbs_sjbs_yz:'")
                            .append(md_bs_bsxx_md_sjbs_sjbs_yz)
                            .append("'").toString();
                }
                // Closes the object and the array, giving for example
                // {metadata:[{md_ysj_ysjstjxx_cjm:'...',md_bs_bsxx_ci_yy_yy_mc:'ROADS',ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd:'100.5',...,md_bs_bsxx_md_sjbs_sjbs_yz:'zh'}]}.
                sdeStr = new StringBuilder(sdeStr).append("}]}").toString();
            }
            // Null only when parsing failed on the metadata-row path; the fallback path always
            // yields a closed string.
            return sdeStr;
        }catch (Exception e) {
            e.printStackTrace();
            // This catch is also reached by runtime exceptions thrown while converting the parsed
            // document, such as a short date text in getJsonFromDoc, because the inner catch
            // covers only parser, SAX and IO exceptions.
            return null;
        }
    }

    /**
     * Escapes a value for the single-quoted output. Backslashes are doubled first, then each
     * single quote gets a backslash. The order matters: escaping quotes first would let the
     * backslash step double the backslashes just added. For example, it's becomes it\'s, and a\b
     * becomes a\\b.
     */
    private String escapeJsonValue(String value) {
        // A null value throws NullPointerException; every caller passes a node value that has
        // already been used in an indexOf check.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Flattens one parsed metadata document into the single-quoted string. It looks only at direct
     * children of the root and descends by fixed element paths, appending each recognised value as
     * ,key:'value' through escapeJsonValue. Per key only the first accepted value is kept, and
     * values containing REQUIRED: are skipped. Afterwards, missing bound keys come from the SDE
     * extent and missing date, language and fzdwm keys come from defaults.
     */
    private String getJsonFromDoc(Document doc,String datasetName,String level){
        // Starts with the dataset name, the level passed in and a fixed ysjbzmc value. These three
        // are not escaped, and a null level is written as the text null.
        String jsonStr = "{metadata:[{md_bs_bsxx_ci_yy_yy_mc:'" + datasetName + "',md_ysj_ysjstjxx_cj:'" + level + "',md_ysj_ysjstjxx_ysjbzmc:'GB/T 19710-2005'";
        //元数据标准名称
        String md_ysj_ysjstjxx_ysjbzmc = null;
        // Every key has a value variable and a _bol flag. The flag turns true once a value is
        // appended, so repeated elements add nothing more: with two themekey elements, 'roads'
        // then 'rivers', only 'roads' is kept. A rejected value, such as one containing REQUIRED:,
        // leaves the flag false, so a later element can still supply that key.
        boolean md_ysj_ysjstjxx_ysjbzmc_bol = false;

        //元数据标准版本
        String md_ysj_ysjstjxx_ysjbzbb = null;
        boolean md_ysj_ysjstjxx_ysjbzbb_bol = false;

        //层级名称
        String md_ysj_ysjstjxx_cjm = null;
        boolean md_ysj_ysjstjxx_cjm_bol = false;

        //元数据创建日期
        String md_ysj_ysjstjxx_ysjcjrq = null;
        boolean md_ysj_ysjstjxx_ysjcjrq_bol = false;
        //数据的语言
        String md_ysj_ysjstjxx_yz = null;
        boolean md_ysj_ysjstjxx_yz_bol = false;
        //元数据层级
        String md_ysj_ysjstjxx_cj = null;
        boolean md_ysj_ysjstjxx_cj_bol = false;

        //访问限制
        String md_xz_zyxz_md_flxz_flxz_fwxz = null;
        boolean md_xz_zyxz_md_flxz_flxz_fwxz_bol = false;
        //适用限制
        String md_xz_zyxz_md_flxz_flxz_syxz = null;
        boolean md_xz_zyxz_md_flxz_flxz_syxz_bol = false;
        //日期
        String ci_yy_yy_ci_rq_rq_rq = null;
        boolean ci_yy_yy_ci_rq_rq_rq_bol = false;
        //联机资源
        String ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz = null;
        boolean ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz_bol = false;
        //责任方单位名
        String ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm = null;
        boolean ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm_bol = false;
        //数据语种
        String md_bs_bsxx_md_sjbs_sjbs_yz = null;
        boolean md_bs_bsxx_md_sjbs_sjbs_yz_bol = false;
        //摘要
        String md_ysj_ysjstjxx_md_bs_bsxx_zy = null;
        boolean md_ysj_ysjstjxx_md_bs_bsxx_zy_bol = false;
        //目的
        String md_ysj_ysjstjxx_md_bs_bsxx_md = null;
        boolean md_ysj_ysjstjxx_md_bs_bsxx_md_bol = false;
        //状况
        String md_ysj_ysjstjxx_md_bs_bsxx_zk = null;
        boolean md_ysj_ysjstjxx_md_bs_bsxx_zk_bol = false;
        //维护和更新频率
        String md_bs_bsxx_md_whxx_zywh_whhgxpl = null;
        boolean md_bs_bsxx_md_whxx_zywh_whhgxpl_bol = false;
        //关键字说明   //md/bs/bsxx/md/gjz/gjzsm/gjz
        String md_bs_bsxx_md_gjz_gjzsm_gjz = null;
        boolean md_bs_bsxx_md_gjz_gjzsm_gjz_bol = false;
        //环境描述
        String md_bs_bsxx_md_sjbs_sjbs_hjsm = null;
        boolean md_bs_bsxx_md_sjbs_sjbs_hjsm_bol = false;

        //西边界点
        String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd = null;
        boolean ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd_bol = false;
        //东边界点
        String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd = null;
        boolean ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd_bol = false;
        //北边界点
        String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd = null;
        boolean ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd_bol = false;
        //南边界点
        String ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd = null;
        boolean ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd_bol = false;
        //范围类型代码
        String ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm = null;
        boolean ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm_bol = false;
        //空间表示类型
        String md_bs_bsxx_md_sjbs_sjbs_kjbslx = null;
        boolean md_bs_bsxx_md_sjbs_sjbs_kjbslx_bol = false;

        //在线资源联接地址 地址链接md/szcsxx/fffcsxx/ci/zxzy/zx/ljdz
        String md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz = null;
        boolean md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz_bol = false;
        //在线资源协议
        String md_szcsxx_fffcsxx_ci_zxzy_zx_xy = null;
        boolean md_szcsxx_fffcsxx_ci_zxzy_zx_xy_bol = false;
        //在线资源说明
        String md_szcsxx_fffcsxx_ci_zxzy_zx_sm = null;
        boolean md_szcsxx_fffcsxx_ci_zxzy_zx_sm_bol = false;
        //分发格式名称
        String md_ff_ffxx_md_gs_ffgs_mc = null;
        boolean md_ff_ffxx_md_gs_ffgs_mc_bol = false;
        //联系负责人md/ysj/ysjstjxx/ci/fzdw/lxdw/fzrm
        String md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm = null;
        boolean md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm_bol = false;
        //联系负责单位名md/ysj/ysjstjxx/ci/fzdw/lxdw/fzdwm
        String md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm = null;
        boolean md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm_bol = false;
        //信息地址类型
        String ci_lx_lxxx_ci_dz_dz_xxdz = null;
        boolean ci_lx_lxxx_ci_dz_dz_xxdz_bol = false;
        //城市
        String ci_lx_lxxx_ci_dz_dz_cs = null;
        boolean ci_lx_lxxx_ci_dz_dz_cs_bol = false;
        //行政区
        String ci_lx_lxxx_ci_dz_dz_xzq = null;
        boolean ci_lx_lxxx_ci_dz_dz_xzq_bol = false;
        //邮政编码
        String ci_lx_lxxx_ci_dz_dz_yzbm = null;
        boolean ci_lx_lxxx_ci_dz_dz_yzbm_bol = false;
        //电话
        String ci_lx_lxxx_ci_dh_dh_dh = null;
        boolean ci_lx_lxxx_ci_dh_dh_dh_bol = false;
        //详细拓扑结构级别 md/kjbs/kjbsxx/md/slkjbs/slkjbs/tpdj     TopoLevCd
        String md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj = null;
        boolean md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj_bol = false;
        //几何对象-几何对象计数md/slkjbs/slkjbs/md/jhdx/jhdx/jhdxjs
        String md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs = null;
        boolean md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs_bol = false;
        //几何对象-几何对象类型md/slkjbs/slkjbs/md/jhdx/jhdx/jhdxlx  geoObjTyp-GeoObjTypCd
        String md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx = null;
        boolean md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx_bol = false;
        // Only the root's direct children are examined here; deeper elements are reached solely
        // through the nested branches below.
        Element element = doc.getDocumentElement();
        NodeList dmNodeList = element.getChildNodes();
        // Whitespace text nodes between elements have the name #text, match no branch and are
        // passed over.
        for (int i = 0; i < dmNodeList.getLength(); i++) {

            Node dmNode = dmNodeList.item(i);
            // Every branch compares names exactly, so an element spelled with different case or
            // with a namespace prefix is not recognised.
            String dmNodeName = dmNode.getNodeName();
            //元数据标准名称
            if (dmNodeName.equals("mdStanName")) {
                Node mdStanNameChild = dmNode.getFirstChild();
                if (mdStanNameChild != null) {
                    md_ysj_ysjstjxx_ysjbzmc = mdStanNameChild.getNodeValue();
                }
            }
            //元数据标准版本
            else if (dmNodeName.equals("mdStanVer")) {
                Node mdStanVerChild = dmNode.getFirstChild();
                if (mdStanVerChild != null) {
                    md_ysj_ysjstjxx_ysjbzbb = mdStanVerChild.getNodeValue();
                }
            }
            //层级名称
            else if (dmNodeName.equals("mdHrLvName")) {
                // Takes the node value of the first child, which for text content is the element's
                // text, and appends it escaped, once.
                Node mdHrLvNameChild = dmNode.getFirstChild();
                if (mdHrLvNameChild != null) {
                    md_ysj_ysjstjxx_cjm = mdHrLvNameChild.getNodeValue();
                    // The REQUIRED: test is a substring search anywhere in the value, so real text
                    // that happens to contain those characters is dropped too.
                    if (!md_ysj_ysjstjxx_cjm_bol && md_ysj_ysjstjxx_cjm.indexOf("REQUIRED:") < 0) {
                        jsonStr = new StringBuilder(jsonStr).append(",md_ysj_ysjstjxx_cjm:'").append(escapeJsonValue(md_ysj_ysjstjxx_cjm)).append("'").toString();
                        md_ysj_ysjstjxx_cjm_bol = true;
                    }
                }
            }
            //数据的语言
            else if (dmNodeName.equals("mdLang")) {
                // Language comes from the value attribute of each languageCode child, not from
                // text. Empty strings are skipped, as well as REQUIRED: placeholders.
                NodeList mdLangChilds = dmNode.getChildNodes();
                for (int j = 0; j < mdLangChilds.getLength(); j++) {
                    Node mdLangNode = mdLangChilds.item(j);
                    String mdLangNodeName = mdLangNode.getNodeName();
                    if (mdLangNodeName.equals("languageCode")) {
                        NamedNodeMap md_ysj_ysjstjxx_yz_attrmap = mdLangNode.getAttributes();
                        Node md_ysj_ysjstjxx_yz_attrvalue = md_ysj_ysjstjxx_yz_attrmap.getNamedItem("value");
                        md_ysj_ysjstjxx_yz = md_ysj_ysjstjxx_yz_attrvalue.getNodeValue();
                        // This key is separate from md_bs_bsxx_md_sjbs_sjbs_yz, so a languageCode
                        // here does not stop the zh default from being added after the walk.
                        if (md_ysj_ysjstjxx_yz != null && !md_ysj_ysjstjxx_yz.equals("") && !md_ysj_ysjstjxx_yz_bol
                                && md_ysj_ysjstjxx_yz.indexOf("REQUIRED:") < 0) {
                            jsonStr = new StringBuilder(jsonStr).append(",md_ysj_ysjstjxx_yz:'").append(escapeJsonValue(md_ysj_ysjstjxx_yz)).append("'").toString();
                            md_ysj_ysjstjxx_yz_bol = true;
                        }
                    }
                }
            }
            //元数据层级
            else if (dmNodeName.equals("mdHrLv")) {
                NodeList mdHrLvChilds = dmNode.getChildNodes();
                for (int j = 0; j < mdHrLvChilds.getLength(); j++) {
                    Node mdHrLvNode = mdHrLvChilds.item(j);
                    String mdHrLvNodeName = mdHrLvNode.getNodeName();
                    if (mdHrLvNodeName.equals("ScopeCd")) {
                        NamedNodeMap md_ysj_ysjstjxx_cj_attrmap = mdHrLvNode.getAttributes();
                        Node md_ysj_ysjstjxx_cj_attrvalue = md_ysj_ysjstjxx_cj_attrmap.getNamedItem("value");
                        md_ysj_ysjstjxx_cj = md_ysj_ysjstjxx_cj_attrvalue.getNodeValue();
                    }
                }
            }
            else if(dmNodeName.equals("Esri")){
                // The Esri children supply the creation date from CreaDate and a reference date
                // from lineage Process elements.
                NodeList EsriChilds=dmNode.getChildNodes();
                for(int j=0; j<EsriChilds.getLength(); j++){

                    Node EsriNode = EsriChilds.item(j);
                    String EsriNodeName = EsriNode.getNodeName();
                    //元数创建日期
                    if (EsriNodeName.equals("CreaDate")) {
                        Node CreaDateChild = EsriNode.getFirstChild();
                        if (CreaDateChild != null) {
                            // The raw text must hold at least eight characters, read as year,
                            // month and day digits. Characters 0-3, 4-5 and 6-7 are joined with
                            // dashes, so YYYYMMDD followed by any suffix becomes YYYY-MM-DD. Text
                            // shorter than eight characters throws
                            // StringIndexOutOfBoundsException, which ends the whole conversion
                            // through the outer catch in getSdeStrByDSName.
                            String md_ysj_ysjstjxx_ysjcjrq_temp = CreaDateChild.getNodeValue();
                            md_ysj_ysjstjxx_ysjcjrq = new StringBuilder(md_ysj_ysjstjxx_ysjcjrq_temp.substring(0, 4))
                                    .append("-").append(md_ysj_ysjstjxx_ysjcjrq_temp.substring(4, 6))
                                    .append("-").append(md_ysj_ysjstjxx_ysjcjrq_temp.substring(6, 8)).toString();
                            // The REQUIRED: test here runs on the reformatted value, which keeps
                            // only the first eight characters of the raw text.
                            if (!md_ysj_ysjstjxx_ysjcjrq_bol && md_ysj_ysjstjxx_ysjcjrq.indexOf("REQUIRED:") < 0) {
                                jsonStr = new StringBuilder(jsonStr).append(",md_ysj_ysjstjxx_ysjcjrq:'").append(escapeJsonValue(md_ysj_ysjstjxx_ysjcjrq)).append("'").toString();
                                md_ysj_ysjstjxx_ysjcjrq_bol = true;
                            }
                        }
                    } else if(EsriNodeName.equals("DataProperties")){
                        //lineage下Process节点的Date属性作为日期
                        NodeList DataPropertiesChilds=EsriNode.getChildNodes();
                        // Walks DataProperties/lineage and reads the Date attribute of each
                        // Process element; only the first one accepted becomes
                        // ci_yy_yy_ci_rq_rq_rq.
                        for(int k=0; k<DataPropertiesChilds.getLength(); k++){
                            Node DataPropertiesNode = DataPropertiesChilds.item(k);
                            String DataPropertiesNodeName = DataPropertiesNode.getNodeName();
                            if (DataPropertiesNodeName.equals("lineage")) {
                                NodeList lineageChilds=DataPropertiesNode.getChildNodes();
                                for(int l=0; l<lineageChilds.getLength(); l++){
                                    Node lineageNode = lineageChilds.item(l);
                                    String lineageNodeName = lineageNode.getNodeName();
                                    if(lineageNodeName.equals("Process")) {
                                        NamedNodeMap ci_yy_yy_ci_rq_rq_rq_attrmap = lineageNode.getAttributes();
                                        Node ci_yy_yy_ci_rq_rq_rq_attrvalue = ci_yy_yy_ci_rq_rq_rq_attrmap.getNamedItem("Date");
                                        // The attribute value is cut in the same way as CreaDate,
                                        // so it also needs at least eight characters; a Process
                                        // element without a Date attribute leaves getNamedItem
                                        // returning null.
                                        String ci_yy_yy_ci_rq_rq_rq_temp = ci_yy_yy_ci_rq_rq_rq_attrvalue.getNodeValue();
                                        ci_yy_yy_ci_rq_rq_rq = new StringBuilder(ci_yy_yy_ci_rq_rq_rq_temp.substring(0, 4))
                                                .append("-").append(ci_yy_yy_ci_rq_rq_rq_temp.substring(4, 6))
                                                .append("-").append(ci_yy_yy_ci_rq_rq_rq_temp.substring(6, 8)).toString();
                                        // Once a date is accepted, later Process elements are
                                        // still parsed and cut, but their values are not appended.
                                        if(!ci_yy_yy_ci_rq_rq_rq_bol && ci_yy_yy_ci_rq_rq_rq.indexOf("REQUIRED:") < 0){
                                            jsonStr = new StringBuilder(jsonStr)
                                                    .append(",ci_yy_yy_ci_rq_rq_rq:'").append(escapeJsonValue(ci_yy_yy_ci_rq_rq_rq)).append("'").toString();
                                            ci_yy_yy_ci_rq_rq_rq_bol = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
			} else if(dmNodeName.equals("dataIdInfo")){
                // Under dataIdInfo three children are read: the envirDesc text, the code under
                // spatRpType/SpatRepTypCd, and the four bounds plus the type code under
                // dataExt/geoEle/GeoBndBox.
                NodeList dataIdInfoChilds=dmNode.getChildNodes();
                for(int j=0; j<dataIdInfoChilds.getLength(); j++){
                    Node dataIdInfoNode = dataIdInfoChilds.item(j);
                    String dataIdInfoNodeName = dataIdInfoNode.getNodeName();
                    // envirDesc sits directly under dataIdInfo, and its first child holds the hjsm
                    // value.
                    if(dataIdInfoNodeName.equals("envirDesc")){
                        Node envirDescChild = dataIdInfoNode.getFirstChild();
                        if (envirDescChild != null) {
                            md_bs_bsxx_md_sjbs_sjbs_hjsm = envirDescChild.getNodeValue();
                            if (!md_bs_bsxx_md_sjbs_sjbs_hjsm_bol && md_bs_bsxx_md_sjbs_sjbs_hjsm.indexOf("REQUIRED:") < 0) {
                                jsonStr = new StringBuilder(jsonStr).append(",md_bs_bsxx_md_sjbs_sjbs_hjsm:'").append(escapeJsonValue(md_bs_bsxx_md_sjbs_sjbs_hjsm)).append("'").toString();
                                md_bs_bsxx_md_sjbs_sjbs_hjsm_bol = true;
                            }
                        }
                    }
                    //空间表示类型
                    else if(dataIdInfoNodeName.equals("spatRpType")) {
                        NodeList spatRpTypeChilds = dataIdInfoNode.getChildNodes();
                        for (int k = 0; k < spatRpTypeChilds.getLength(); k++) {
                            Node spatRpTypeNode = spatRpTypeChilds.item(k);
                            String spatRpTypeNodeName = spatRpTypeNode.getNodeName();
                            if (spatRpTypeNodeName.equals("SpatRepTypCd")) {
                                NamedNodeMap md_bs_bsxx_md_sjbs_sjbs_kjbslx_attrmap = spatRpTypeNode.getAttributes();
                                Node md_bs_bsxx_md_sjbs_sjbs_kjbslx_attrvalue = md_bs_bsxx_md_sjbs_sjbs_kjbslx_attrmap.getNamedItem("value");
                                // Code 001 and code 002 are each replaced by a fixed Chinese label
                                // written in the code; any other code is kept and appended as it
                                // stands.
                                md_bs_bsxx_md_sjbs_sjbs_kjbslx = md_bs_bsxx_md_sjbs_sjbs_kjbslx_attrvalue.getNodeValue();
                                if (md_bs_bsxx_md_sjbs_sjbs_kjbslx.equals("001")) {
                                    md_bs_bsxx_md_sjbs_sjbs_kjbslx = new String("矢量");
                                } else if (md_bs_bsxx_md_sjbs_sjbs_kjbslx.equals("002")) {
                                    md_bs_bsxx_md_sjbs_sjbs_kjbslx = new String("格网");
                                }
                                // Empty codes are skipped here, and the flag keeps only the first
                                // SpatRepTypCd accepted.
                                if (md_bs_bsxx_md_sjbs_sjbs_kjbslx != null
                                        && !md_bs_bsxx_md_sjbs_sjbs_kjbslx.equals("")
                                        && !md_bs_bsxx_md_sjbs_sjbs_kjbslx_bol
                                        && md_bs_bsxx_md_sjbs_sjbs_kjbslx.indexOf("REQUIRED:") < 0) {
                                    jsonStr = new StringBuilder(jsonStr)
                                            .append(",md_bs_bsxx_md_sjbs_sjbs_kjbslx:'")
                                            .append(escapeJsonValue(md_bs_bsxx_md_sjbs_sjbs_kjbslx)).append("'").toString();
                                    md_bs_bsxx_md_sjbs_sjbs_kjbslx_bol = true;
                                }
                            }
                        }
                    }
                    else if(dataIdInfoNodeName.equals("dataExt")){
                        NodeList dataExtChilds=dataIdInfoNode.getChildNodes();
                        for(int k=0;k<dataExtChilds.getLength();k++){
                            Node dataExtNode = dataExtChilds.item(k);
                            String dataExtNodeName = dataExtNode.getNodeName();
                            // Bounds are read from the text children of GeoBndBox: westBL to xbjd,
                            // eastBL to dbjd, northBL to bbwd and southBL to nbwd. A bound missing
                            // here is filled from the SDE extent after the walk.
                            if(dataExtNodeName.equals("geoEle")){
                                NodeList geoEleChilds = dataExtNode.getChildNodes();
                                for(int l=0;l<geoEleChilds.getLength();l++){
                                    Node geoEleNode = geoEleChilds.item(l);
                                    String geoEleNodeName = geoEleNode.getNodeName();
                                    if(geoEleNodeName.equals("GeoBndBox")){
                                        NodeList GeoBndBoxChilds = geoEleNode.getChildNodes();
                                        for(int m=0; m<GeoBndBoxChilds.getLength(); m++){
                                            Node GeoBndBoxNode = GeoBndBoxChilds.item(m);
                                            String GeoBndBoxNodeName = GeoBndBoxNode.getNodeName();
                                            //西边界经度
                                            if(GeoBndBoxNodeName.equals("westBL")){
                                                Node westBLChild = GeoBndBoxNode.getFirstChild();
                                                if(westBLChild != null){
                                                    ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd = westBLChild.getNodeValue();
                                                    // A westBL holding REQUIRED: text is skipped, so the
                                                    // check after the walk finds no xbjd key and
                                                    // supplies minX instead.
                                                    if(!ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd_bol && ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd:'").append(escapeJsonValue(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd)).append("'").toString();
                                                        ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd_bol = true;
                                                    }
                                                }
                                            }
                                            //东边界经度
                                            else if(GeoBndBoxNodeName.equals("eastBL")){
                                                Node eastBLChild = GeoBndBoxNode.getFirstChild();
                                                if(eastBLChild != null){
                                                    ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd = eastBLChild.getNodeValue();
                                                    if(!ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd_bol && ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd:'").append(escapeJsonValue(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd)).append("'").toString();
                                                        ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd_bol = true;
                                                    }
                                                }
                                            }
                                            //北边界纬度
                                            else if(GeoBndBoxNodeName.equals("northBL")){
                                                Node northBLChild = GeoBndBoxNode.getFirstChild();
                                                if(northBLChild != null){
                                                    ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd = northBLChild.getNodeValue();
                                                    if(!ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd_bol && ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd:'").append(escapeJsonValue(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd)).append("'").toString();
                                                        ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd_bol = true;
                                                    }
                                                }
                                            }
                                            //南边界纬度
                                            else if(GeoBndBoxNodeName.equals("southBL")){
                                                Node southBLChild = GeoBndBoxNode.getFirstChild();
                                                if(southBLChild != null){
                                                    ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd = southBLChild.getNodeValue();
                                                    if(!ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd_bol && ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd:'").append(escapeJsonValue(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd)).append("'").toString();
                                                        ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd_bol = true;
                                                    }
                                                }
                                            }
                                            //范围类型代码
                                            else if(GeoBndBoxNodeName.equals("exTypeCode")){
                                                Node exTypeCodeChild = GeoBndBoxNode.getFirstChild();
                                                if(exTypeCodeChild != null){
                                                    // exTypeCode has no fallback after the walk, so if
                                                    // it is absent or a placeholder, the key is simply
                                                    // missing from the output.
                                                    ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm = exTypeCodeChild.getNodeValue();
                                                    if(!ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm_bol && ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm:'").append(escapeJsonValue(ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm)).append("'").toString();
                                                        ex_fgfw_fgfw_ex_dlfgfw_dlfgfw_fgfwlxdm_bol = true;
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    }
                }
            }
            else if(dmNodeName.equals("idinfo")){
                // idinfo covers the citation link and origin, the descriptive texts, status, theme
                // keywords and the two constraint texts, each read from the first child of its
                // element.
                NodeList idinfoChilds=dmNode.getChildNodes();
                for(int j=0; j<idinfoChilds.getLength(); j++){
                    Node idinfoNode = idinfoChilds.item(j);
                    String idinfoNodeName = idinfoNode.getNodeName();
                    if(idinfoNodeName.equals("citation")){
                        NodeList citationChilds=idinfoNode.getChildNodes();
                        for(int k=0;k<citationChilds.getLength();k++){
                            Node citationNode = citationChilds.item(k);
                            String citationNodeName = citationNode.getNodeName();
                            if(citationNodeName.equals("citeinfo")){
                                NodeList citeinfoChilds = citationNode.getChildNodes();
                                for(int l=0;l<citeinfoChilds.getLength();l++){
                                    Node citeinfoNode = citeinfoChilds.item(l);
                                    String citeinfoNodeName = citeinfoNode.getNodeName();
                                    //联机资源
                                    if(citeinfoNodeName.equals("onlink")){
                                        // Only onlink and origin inside citation/citeinfo are
                                        // read; other citeinfo children are passed over.
                                        Node onlinkChild = citeinfoNode.getFirstChild();
                                        if(onlinkChild != null){
                                            ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz = onlinkChild.getNodeValue();
                                            if(!ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz_bol && ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz.indexOf("REQUIRED:") < 0){
                                                jsonStr = new StringBuilder(jsonStr)
                                                        .append(",ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz:'").append(escapeJsonValue(ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz)).append("'").toString();
                                                ci_lx_lxxx_ci_zxzy_zxzy_02_ljdz_bol = true;
                                            }
                                        }
                                    }else if(citeinfoNodeName.equals("origin")){
                                        // 责任方单位名称
                                        Node originChild = citeinfoNode.getFirstChild();
                                        if (originChild != null) {
                                            ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm = originChild.getNodeValue();
                                            if (!ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm_bol && ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm.indexOf("REQUIRED:") < 0) {
                                                jsonStr = new StringBuilder(jsonStr)
                                                        .append(",ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm:'").append(escapeJsonValue(ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm)).append("'").toString();
                                                ci_yy_yy_ci_fzdw_yyzlfzdw_fzdwm_bol = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //".//md/idinfo/descript/abstract"
                    else if(idinfoNodeName.equals("descript")){
                        NodeList descriptChilds = idinfoNode.getChildNodes();
                        for(int k=0;k<descriptChilds.getLength();k++){
                            Node descriptNode = descriptChilds.item(k);
                            String descriptNodeName = descriptNode.getNodeName();
                            //语言代码 zh
                            if(descriptNodeName.equals("langdata")){
                                // A langdata value stops the default zh from being added after the
                                // walk, because that check searches the string for this key.
                                Node langdataChild = descriptNode.getFirstChild();
                                if(langdataChild != null){
                                    md_bs_bsxx_md_sjbs_sjbs_yz = langdataChild.getNodeValue();
                                    if(!md_bs_bsxx_md_sjbs_sjbs_yz_bol&&md_bs_bsxx_md_sjbs_sjbs_yz.indexOf("REQUIRED:") < 0){
                                        jsonStr = new StringBuilder(jsonStr)
                                                .append(",md_bs_bsxx_md_sjbs_sjbs_yz:'").append(escapeJsonValue(md_bs_bsxx_md_sjbs_sjbs_yz)).append("'").toString();
                                        md_bs_bsxx_md_sjbs_sjbs_yz_bol=true;
                                    }
                                }
                            }
                            //摘要
                            else if(descriptNodeName.equals("abstract")){
                                // abstract and purpose, read here, each feed their own key once;
                                // the flags keep the first value across all descript elements.
                                Node abstractChild = descriptNode.getFirstChild();
                                if(abstractChild != null){
                                    md_ysj_ysjstjxx_md_bs_bsxx_zy = abstractChild.getNodeValue();
                                    if(!md_ysj_ysjstjxx_md_bs_bsxx_zy_bol && md_ysj_ysjstjxx_md_bs_bsxx_zy.indexOf("REQUIRED:") < 0){
                                        jsonStr = new StringBuilder(jsonStr)
                                                .append(",md_ysj_ysjstjxx_md_bs_bsxx_zy:'").append(escapeJsonValue(md_ysj_ysjstjxx_md_bs_bsxx_zy)).append("'").toString();
                                        md_ysj_ysjstjxx_md_bs_bsxx_zy_bol = true;
                                    }
                                }
                            }
                            //".//md/idinfo/descript/purpose"
                            //目的
                            else if(descriptNodeName.equals("purpose")){
                                Node purposeChild = descriptNode.getFirstChild();
                                if(purposeChild != null){
                                    md_ysj_ysjstjxx_md_bs_bsxx_md = purposeChild.getNodeValue();
                                    if(!md_ysj_ysjstjxx_md_bs_bsxx_md_bol && md_ysj_ysjstjxx_md_bs_bsxx_md.indexOf("REQUIRED:") < 0){
                                        jsonStr = new StringBuilder(jsonStr)
                                                .append(",md_ysj_ysjstjxx_md_bs_bsxx_md:'").append(escapeJsonValue(md_ysj_ysjstjxx_md_bs_bsxx_md)).append("'").toString();
                                        md_ysj_ysjstjxx_md_bs_bsxx_md_bol = true;
                                    }
                                }
                            }
                        }
                    }
                    //状况
                    else if(idinfoNodeName.equals("status")){
                        NodeList statusChilds = idinfoNode.getChildNodes();
                        for(int k=0;k<statusChilds.getLength();k++){
                            Node statusNode = statusChilds.item(k);
                            String statusNodeName = statusNode.getNodeName();
                            // progress and update under status each give one key, read from the
                            // first child's text.
                            if(statusNodeName.equals("progress")){
                                Node progressChild = statusNode.getFirstChild();
                                if(progressChild != null){
                                    md_ysj_ysjstjxx_md_bs_bsxx_zk = progressChild.getNodeValue();
                                    if(!md_ysj_ysjstjxx_md_bs_bsxx_zk_bol && md_ysj_ysjstjxx_md_bs_bsxx_zk.indexOf("REQUIRED:") < 0){
                                        jsonStr = new StringBuilder(jsonStr)
                                                .append(",md_ysj_ysjstjxx_md_bs_bsxx_zk:'").append(escapeJsonValue(md_ysj_ysjstjxx_md_bs_bsxx_zk)).append("'").toString();
                                        md_ysj_ysjstjxx_md_bs_bsxx_zk_bol = true;
                                    }
                                }
                            }
                            //维护和更新频率
                            else if(statusNodeName.equals("update")){
                                Node updateChild = statusNode.getFirstChild();
                                if(updateChild != null){
                                    md_bs_bsxx_md_whxx_zywh_whhgxpl = updateChild.getNodeValue();
                                    if(!md_bs_bsxx_md_whxx_zywh_whhgxpl_bol && md_bs_bsxx_md_whxx_zywh_whhgxpl.indexOf("REQUIRED:") < 0){
                                        jsonStr = new StringBuilder(jsonStr)
                                                .append(",md_bs_bsxx_md_whxx_zywh_whhgxpl:'").append(escapeJsonValue(md_bs_bsxx_md_whxx_zywh_whhgxpl)).append("'").toString();
                                        md_bs_bsxx_md_whxx_zywh_whhgxpl_bol = true;
                                    }
                                }
                            }
                        }
                    }
                    //关键字说明   //md/bs/bsxx/md/gjz/gjzsm/gjz
                    else if(idinfoNodeName.equals("keywords")){
                        // Scans every theme and every themekey in order; the first themekey
                        // accepted across all themes becomes the single gjz value.
                        NodeList keywordsChilds = idinfoNode.getChildNodes();
                        for(int k=0;k<keywordsChilds.getLength();k++){
                            Node keywordsNode = keywordsChilds.item(k);
                            String keywordsNodeName = keywordsNode.getNodeName();
                            if(keywordsNodeName.equals("theme")){
                                NodeList themeChilds = keywordsNode.getChildNodes();
                                for(int l=0;l<themeChilds.getLength();l++){
                                    Node themeNode = themeChilds.item(l);
                                    String themeNodeName = themeNode.getNodeName();
                                    if(themeNodeName.equals("themekey")){
                                        Node themekeyChild = themeNode.getFirstChild();
                                        if(themekeyChild != null){
                                            md_bs_bsxx_md_gjz_gjzsm_gjz = themekeyChild.getNodeValue();
                                            if(!md_bs_bsxx_md_gjz_gjzsm_gjz_bol && md_bs_bsxx_md_gjz_gjzsm_gjz.indexOf("REQUIRED:") < 0){
                                                jsonStr = new StringBuilder(jsonStr)
                                                        .append(",md_bs_bsxx_md_gjz_gjzsm_gjz:'").append(escapeJsonValue(md_bs_bsxx_md_gjz_gjzsm_gjz)).append("'").toString();
                                                md_bs_bsxx_md_gjz_gjzsm_gjz_bol = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //访问限制
                    else if(idinfoNodeName.equals("accconst")){
                        // accconst and useconst are read from their own first child, without the
                        // nested element found in most other branches.
                        Node accconstChild = idinfoNode.getFirstChild();
                        if(accconstChild != null){
                            md_xz_zyxz_md_flxz_flxz_fwxz = accconstChild.getNodeValue();
                            if(!md_xz_zyxz_md_flxz_flxz_fwxz_bol && md_xz_zyxz_md_flxz_flxz_fwxz.indexOf("REQUIRED:") < 0){
                                jsonStr = new StringBuilder(jsonStr)
                                        .append(",md_xz_zyxz_md_flxz_flxz_fwxz:'").append(escapeJsonValue(md_xz_zyxz_md_flxz_flxz_fwxz)).append("'").toString();
                                md_xz_zyxz_md_flxz_flxz_fwxz_bol = true;
                            }
                        }
                    }
                    //适用限制
                    else if(idinfoNodeName.equals("useconst")){
                        Node useconstChild = idinfoNode.getFirstChild();
                        if(useconstChild != null){
                            md_xz_zyxz_md_flxz_flxz_syxz = useconstChild.getNodeValue();
                            if(!md_xz_zyxz_md_flxz_flxz_syxz_bol && md_xz_zyxz_md_flxz_flxz_syxz.indexOf("REQUIRED:") < 0){
                                jsonStr = new StringBuilder(jsonStr)
                                        .append(",md_xz_zyxz_md_flxz_flxz_syxz:'").append(escapeJsonValue(md_xz_zyxz_md_flxz_flxz_syxz)).append("'").toString();
                                md_xz_zyxz_md_flxz_flxz_syxz_bol = true;
                            }
                        }
                    }

                }
            }

            else if(dmNodeName.equals("distInfo")){
                // distInfo is read along distributor/distorTran/onLineSrc for linkage, protocol
                // and orDesc, and along distributor/distorFormat for formatName.
                NodeList distInfoChilds = dmNode.getChildNodes();
                for(int j=0; j<distInfoChilds.getLength(); j++){
                    Node distInfoNode = distInfoChilds.item(j);
                    String distInfoNodeName = distInfoNode.getNodeName();
                    if(distInfoNodeName.equals("distributor")){
                        NodeList distributorChilds = distInfoNode.getChildNodes();
                        for(int k=0;k<distributorChilds.getLength();k++){
                            Node distributorNode = distributorChilds.item(k);
                            String distributorNodeName = distributorNode.getNodeName();
                            if(distributorNodeName.equals("distorTran")){
                                NodeList distorTranChilds = distributorNode.getChildNodes();
                                for(int l=0;l<distorTranChilds.getLength();l++){
                                    Node distorTranNode = distorTranChilds.item(l);
                                    String distorTranNodeName = distorTranNode.getNodeName();
                                    // With several onLineSrc elements, linkage, protocol and
                                    // orDesc are each taken from whichever element first supplies
                                    // an accepted value, so they may come from different sources.
                                    if(distorTranNodeName.equals("onLineSrc")){
                                        NodeList onLineSrcChilds = distorTranNode.getChildNodes();
                                        for(int m=0;m<onLineSrcChilds.getLength();m++){
                                            Node onLineSrcNode = onLineSrcChilds.item(m);
                                            String onLineSrcNodeName = onLineSrcNode.getNodeName();
                                            if(onLineSrcNodeName.equals("linkage")){
                                                Node linkageChild = onLineSrcNode.getFirstChild();
                                                if(linkageChild != null){
                                                    md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz = linkageChild.getNodeValue();
                                                    if(!md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz_bol && md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz:'").append(escapeJsonValue(md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz)).append("'").toString();
                                                        md_szcsxx_fffcsxx_ci_zxzy_zx_ljdz_bol = true;
                                                    }
                                                }
                                            }
                                            //协议
                                            else if(onLineSrcNodeName.equals("protocol")){
                                                Node protocolChild = onLineSrcNode.getFirstChild();
                                                if(protocolChild != null){
                                                    md_szcsxx_fffcsxx_ci_zxzy_zx_xy = protocolChild.getNodeValue();
                                                    if(!md_szcsxx_fffcsxx_ci_zxzy_zx_xy_bol&& md_szcsxx_fffcsxx_ci_zxzy_zx_xy.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",md_szcsxx_fffcsxx_ci_zxzy_zx_xy:'").append(escapeJsonValue(md_szcsxx_fffcsxx_ci_zxzy_zx_xy)).append("'").toString();
                                                        md_szcsxx_fffcsxx_ci_zxzy_zx_xy_bol = true;
                                                    }
                                                }
                                            }
                                            //在线资源说明
                                            else if(onLineSrcNodeName.equals("orDesc")){
                                                Node orDescChild = onLineSrcNode.getFirstChild();
                                                if(orDescChild != null){
                                                    md_szcsxx_fffcsxx_ci_zxzy_zx_sm = orDescChild.getNodeValue();
                                                    if(!md_szcsxx_fffcsxx_ci_zxzy_zx_sm_bol && md_szcsxx_fffcsxx_ci_zxzy_zx_sm.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",md_szcsxx_fffcsxx_ci_zxzy_zx_sm:'").append(escapeJsonValue(md_szcsxx_fffcsxx_ci_zxzy_zx_sm)).append("'").toString();
                                                        md_szcsxx_fffcsxx_ci_zxzy_zx_sm_bol = true;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                            }else if(distributorNodeName.equals("distorFormat")){
                                NodeList distorFormatChilds = distributorNode.getChildNodes();
                                for(int l=0;l<distorFormatChilds.getLength();l++){
                                    Node distorFormatNode = distorFormatChilds.item(l);
                                    String distorFormatNodeName = distorFormatNode.getNodeName();
                                    if(distorFormatNodeName.equals("formatName")){
                                        Node formatNameChild = distorFormatNode.getFirstChild();
                                        if(formatNameChild != null){
                                            md_ff_ffxx_md_gs_ffgs_mc = formatNameChild.getNodeValue();
                                            if(!md_ff_ffxx_md_gs_ffgs_mc_bol && md_ff_ffxx_md_gs_ffgs_mc.indexOf("REQUIRED:") < 0){
                                                jsonStr = new StringBuilder(jsonStr)
                                                        .append(",md_ff_ffxx_md_gs_ffgs_mc:'").append(escapeJsonValue(md_ff_ffxx_md_gs_ffgs_mc)).append("'").toString();
                                                md_ff_ffxx_md_gs_ffgs_mc_bol = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if(dmNodeName.equals("metainfo")){
                // metainfo/metc/cntinfo gives the contact person and organisation under cntorgp,
                // the address parts under cntaddr and the phone from cntvoice.
                NodeList metainfoChilds = dmNode.getChildNodes();
                for(int j=0; j<metainfoChilds.getLength(); j++){
                    Node metainfoNode = metainfoChilds.item(j);
                    String metainfoNodeName = metainfoNode.getNodeName();
                    if(metainfoNodeName.equals("metc")){
                        NodeList metcChilds = metainfoNode.getChildNodes();
                        for(int k=0;k<metcChilds.getLength();k++){
                            Node metcNode = metcChilds.item(k);
                            String metcNodeName = metcNode.getNodeName();
                            if(metcNodeName.equals("cntinfo")){
                                NodeList cntinfoChilds = metcNode.getChildNodes();
                                for(int l=0;l<cntinfoChilds.getLength();l++){
                                    Node cntinfoNode = cntinfoChilds.item(l);
                                    String cntinfoNodeName = cntinfoNode.getNodeName();
                                    if(cntinfoNodeName.equals("cntorgp")){
                                        NodeList cntorgpChilds = cntinfoNode.getChildNodes();
                                        for(int m=0;m<cntorgpChilds.getLength();m++){
                                            Node cntorgpNode = cntorgpChilds.item(m);
                                            String cntorgpNodeName = cntorgpNode.getNodeName();
                                            // cntp 联系人
                                            if(cntorgpNodeName.equals("cntp")){
                                                Node cntpChild = cntorgpNode.getFirstChild();
                                                if(cntpChild != null){
                                                    md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm = cntpChild.getNodeValue();
                                                    if(!md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm_bol && md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm:'").append(escapeJsonValue(md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm)).append("'").toString();
                                                        md_ysj_ysjstjxx_ci_fzdw_lxdw_fzrm_bol = true;
                                                    }
                                                }
                                            } else if(cntorgpNodeName.equals("cntorg")){
                                                // A cntorg value accepted here prevents the fixed
                                                // fzdwm default from being appended after the walk.
                                                Node cntorgChild = cntorgpNode.getFirstChild();
                                                if(cntorgChild != null){
                                                    md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm = cntorgChild.getNodeValue();
                                                    if(!md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm_bol && md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm:'").append(escapeJsonValue(md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm)).append("'").toString();
                                                        md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm_bol = true;
                                                    }
                                                }
                                            }
                                        }
                                    } else if(cntinfoNodeName.equals("cntaddr")){
                                        NodeList cntaddrChilds = cntinfoNode.getChildNodes();
                                        for(int m=0;m<cntaddrChilds.getLength();m++){
                                            Node cntaddrNode = cntaddrChilds.item(m);
                                            String cntaddrNodeName = cntaddrNode.getNodeName();
                                            //信息地址类型 addrtype  <addrtype>Not Available</addrtype>
                                            if(cntaddrNodeName.equals("addrtype")){
                                                // addrtype, city, state and postal under cntaddr are
                                                // each appended once, as text, with no further
                                                // checking.
                                                Node addrtypeChild = cntaddrNode.getFirstChild();
                                                if(addrtypeChild != null){
                                                    ci_lx_lxxx_ci_dz_dz_xxdz = addrtypeChild.getNodeValue();
                                                    if(!ci_lx_lxxx_ci_dz_dz_xxdz_bol && ci_lx_lxxx_ci_dz_dz_xxdz.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ci_lx_lxxx_ci_dz_dz_xxdz:'").append(escapeJsonValue(ci_lx_lxxx_ci_dz_dz_xxdz)).append("'").toString();
                                                        ci_lx_lxxx_ci_dz_dz_xxdz_bol = true;
                                                    }
                                                }
                                            }
                                            //城市
                                            else if(cntaddrNodeName.equals("city")){
                                                Node cityChild = cntaddrNode.getFirstChild();
                                                if(cityChild != null){
                                                    ci_lx_lxxx_ci_dz_dz_cs = cityChild.getNodeValue();
                                                    if(!ci_lx_lxxx_ci_dz_dz_cs_bol && ci_lx_lxxx_ci_dz_dz_cs.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ci_lx_lxxx_ci_dz_dz_cs:'").append(escapeJsonValue(ci_lx_lxxx_ci_dz_dz_cs)).append("'").toString();
                                                        ci_lx_lxxx_ci_dz_dz_cs_bol = true;
                                                    }
                                                }
                                            }
                                            //行政区
                                            else if(cntaddrNodeName.equals("state")){
                                                Node stateChild = cntaddrNode.getFirstChild();
                                                if(stateChild != null){
                                                    ci_lx_lxxx_ci_dz_dz_xzq = stateChild.getNodeValue();
                                                    if(!ci_lx_lxxx_ci_dz_dz_xzq_bol && ci_lx_lxxx_ci_dz_dz_xzq.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ci_lx_lxxx_ci_dz_dz_xzq:'").append(escapeJsonValue(ci_lx_lxxx_ci_dz_dz_xzq)).append("'").toString();
                                                        ci_lx_lxxx_ci_dz_dz_xzq_bol = true;
                                                    }
                                                }
                                            }
                                            //邮政编码
                                            else if(cntaddrNodeName.equals("postal")){
                                                Node postalChild = cntaddrNode.getFirstChild();
                                                if(postalChild != null){
                                                    ci_lx_lxxx_ci_dz_dz_yzbm = postalChild.getNodeValue();
                                                    if(!ci_lx_lxxx_ci_dz_dz_yzbm_bol && ci_lx_lxxx_ci_dz_dz_yzbm.indexOf("REQUIRED:") < 0){
                                                        jsonStr = new StringBuilder(jsonStr)
                                                                .append(",ci_lx_lxxx_ci_dz_dz_yzbm:'").append(escapeJsonValue(ci_lx_lxxx_ci_dz_dz_yzbm)).append("'").toString();
                                                        ci_lx_lxxx_ci_dz_dz_yzbm_bol = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //电话
                                    else if(cntinfoNodeName.equals("cntvoice")){
                                        // cntvoice sits directly under cntinfo rather than under
                                        // cntaddr, so the phone is read one level higher than the
                                        // address parts.
                                        Node cntvoiceChild = cntinfoNode.getFirstChild();
                                        if(cntvoiceChild != null){
                                            ci_lx_lxxx_ci_dh_dh_dh = cntvoiceChild.getNodeValue();
                                            if(!ci_lx_lxxx_ci_dh_dh_dh_bol && ci_lx_lxxx_ci_dh_dh_dh.indexOf("REQUIRED:") < 0){
                                                jsonStr = new StringBuilder(jsonStr)
                                                        .append(",ci_lx_lxxx_ci_dh_dh_dh:'").append(escapeJsonValue(ci_lx_lxxx_ci_dh_dh_dh)).append("'").toString();
                                                ci_lx_lxxx_ci_dh_dh_dh_bol = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else if(dmNodeName.equals("spatRepInfo")){
                // spatRepInfo/VectSpatRep gives the topology level code from topLvl/TopoLevCd, and
                // the object type and count from geometObjs.
                NodeList spatRepInfoChilds = dmNode.getChildNodes();
                for(int j=0; j<spatRepInfoChilds.getLength(); j++){
                    Node spatRepInfoNode = spatRepInfoChilds.item(j);
                    String spatRepInfoNodeName = spatRepInfoNode.getNodeName();
                    if(spatRepInfoNodeName.equals("VectSpatRep")){
                        NodeList VectSpatRepChilds = spatRepInfoNode.getChildNodes();
                        for(int k=0;k<VectSpatRepChilds.getLength();k++){
                            Node VectSpatRepNode = VectSpatRepChilds.item(k);
                            String VectSpatRepNodeName = VectSpatRepNode.getNodeName();
                            if(VectSpatRepNodeName.equals("topLvl")){
                                NodeList topLvlChilds = VectSpatRepNode.getChildNodes();
                                for(int l=0;l<topLvlChilds.getLength();l++){
                                    Node topLvlNode = topLvlChilds.item(l);
                                    String topLvlNodeName = topLvlNode.getNodeName();
                                    if(topLvlNodeName.equals("TopoLevCd")){
                                        NamedNodeMap md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj_attrmap = topLvlNode.getAttributes();
                                        Node md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj_attrvalue = md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj_attrmap.getNamedItem("value");
                                        md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj = md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj_attrvalue.getNodeValue();
                                        // Only code 001 is swapped for its Chinese label; other
                                        // topology codes are written unchanged.
                                        if(md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj.equals("001")){
                                            md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj = new String("单纯几何");
                                        }
                                        if(md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj != null
                                                && !md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj.equals("")
                                                && !md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj_bol
                                                && md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj.indexOf("REQUIRED:") < 0){
                                            jsonStr = new StringBuilder(jsonStr)
                                                    .append(",md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj:'").append(escapeJsonValue(md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj)).append("'").toString();
                                            md_kjbs_kjbsxx_md_slkjbs_slkjbs_tpdj_bol = true;
                                        }
                                    }
                                }
                            }else if(VectSpatRepNodeName.equals("geometObjs")){
                                NodeList geometObjsChilds = VectSpatRepNode.getChildNodes();
                                for(int l=0;l<geometObjsChilds.getLength();l++){
                                    Node geometObjsNode = geometObjsChilds.item(l);
                                    String geometObjsNodeName = geometObjsNode.getNodeName();
                                    //几何对象类型
                                    if(geometObjsNodeName.equals("geoObjTyp")){
                                        NodeList geoObjTypChilds = geometObjsNode.getChildNodes();
                                        for(int m=0;m<geoObjTypChilds.getLength();m++){
                                            Node geoObjTypNode = geoObjTypChilds.item(m);
                                            String geoObjTypNodeName = geoObjTypNode.getNodeName();
                                            if(geoObjTypNodeName.equals("GeoObjTypCd")){
                                                NamedNodeMap md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx_attrmap = geoObjTypNode.getAttributes();
                                                Node md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx_attrvalue = md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx_attrmap.getNamedItem("value");
                                                md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx = md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx_attrvalue.getNodeValue();
                                                // Codes 001 and 004 get fixed Chinese labels; other
                                                // object type codes pass through unchanged.
                                                if(md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx.equals("001")){
                                                    md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx = new String("复形");
                                                } else if(md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx.equals("004")){
                                                    md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx = new String("点");
                                                }
                                                if(md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx != null
                                                        && !md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx.equals("")
                                                        && !md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx_bol
                                                        && md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx.indexOf("REQUIRED:") < 0){
                                                    jsonStr = new StringBuilder(jsonStr)
                                                            .append(",md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx:'").append(escapeJsonValue(md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx)).append("'").toString();
                                                    md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxlx_bol = true;
                                                }
                                            }
                                        }
                                    } else if(geometObjsNodeName.equals("geoObjCnt")){
                                        Node geoObjCntChild = geometObjsNode.getFirstChild();
                                        if(geoObjCntChild != null){
                                            // The geoObjCnt text is copied as it stands, with no
                                            // check that it is a number.
                                            md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs = geoObjCntChild.getNodeValue();
                                            if(!md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs_bol && md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs.indexOf("REQUIRED:") < 0){
                                                jsonStr = new StringBuilder(jsonStr)
                                                        .append(",md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs:'").append(escapeJsonValue(md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs)).append("'").toString();
                                                md_slkjbs_slkjbs_md_jhdx_jhdx_jhdxjs_bol = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //元数据中缺少的范围从sde图层取值
        SeConnection seConn = null;
        // The SDE layer is opened here on every call, even when all four bounds came from the
        // document. If opening it fails, the bounds stay as the document left them.
        SeLayer seLayer = null;
        try {
            seConn = SEDSConnection.getSeConnection();
            // Uses the same dataset name and SHAPE column as the fallback path in
            // getSdeStrByDSName, so both paths take their extents from the same layer.
            seLayer = new SeLayer(seConn,datasetName, "SHAPE");
            SeExtent see = seLayer.getExtent();

            // Presence is tested by searching the whole built string for the key text. For a
            // document that supplied only westBL and eastBL, these checks add bbwd from maxY and
            // nbwd from minY.
            if(jsonStr.indexOf("ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd") < 0){
                ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd = ((Double) see.getMinX()).toString();
                jsonStr = new StringBuilder(jsonStr)
                        .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd:'").append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd)
                        .append("'").toString();
            }

            if(jsonStr.indexOf("ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd") < 0){
                ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd = ((Double) see.getMaxX()).toString();
                jsonStr = new StringBuilder(jsonStr)
                        .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd:'").append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd)
                        .append("'").toString();
            }

            if(jsonStr.indexOf("ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd") < 0){
                ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd = ((Double) see.getMaxY()).toString();
                jsonStr = new StringBuilder(jsonStr)
                        .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd:'").append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd)
                        .append("'").toString();
            }

            if(jsonStr.indexOf("ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd") < 0){
                ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd = ((Double) see.getMinY()).toString();
                jsonStr = new StringBuilder(jsonStr)
                        .append(",ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd:'").append(ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd)
                        .append("'").toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing happens in finally whether or not the layer opened; an error from
                // closing is printed and does not affect the returned string.
                SEDSConnection.close(seConn);
            } catch (SeException e) {
                e.printStackTrace();
            }
        }


        // 补充判断
        if(jsonStr.indexOf("md_ysj_ysjstjxx_ysjcjrq") < 0){
            // When no CreaDate was accepted, today's date is used in the same yyyy-MM-dd form.
            md_ysj_ysjstjxx_ysjcjrq = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            jsonStr = new StringBuilder(jsonStr)
                    .append(",md_ysj_ysjstjxx_ysjcjrq:'").append(md_ysj_ysjstjxx_ysjcjrq)
                    .append("'").toString();
        }
        // A missing language key gets the fixed code zh.
        if(jsonStr.indexOf("md_bs_bsxx_md_sjbs_sjbs_yz") < 0){
            md_bs_bsxx_md_sjbs_sjbs_yz = "zh";
            jsonStr = new StringBuilder(jsonStr)
                    .append(",md_bs_bsxx_md_sjbs_sjbs_yz:'").append(md_bs_bsxx_md_sjbs_sjbs_yz)
                    .append("'").toString();
        }
        // Without an accepted cntorg, the fixed placeholder unit name written in the code is
        // appended.
        if(jsonStr.indexOf("md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm") < 0){
            md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm = "示例单位";
            jsonStr = new StringBuilder(jsonStr)
                    .append(",md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm:'").append(md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm)
                    .append("'").toString();
        }
        // Closes the metadata object and array. Key order follows the document's element order
        // first, then the fallbacks in the order checked above.
        jsonStr = new StringBuilder(jsonStr).append("}]}").toString();
        return jsonStr;
    }

    /**
     * Stores an XML body on disk and returns the path a record can keep for it. A declaration with
     * UTF-8 encoding is prepended, and the file goes under
     * rootRealPath/metadatafile/<yyyy-MM-dd>/<millis>.xml. The returned path is that same path
     * without rootRealPath, which matches how editMetaDataXml joins rootRealPath with a stored
     * path.
     */
    @Override
    public String saveMdToXML(String metadataxml,String rootRealPath) throws IOException {
        // metadataxml must not carry its own declaration, because a second declaration after this
        // prefix makes the file unparsable.
        StringBuffer sb=new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>");
        metadataxml=sb.append(metadataxml).toString();

        //元数据文件保存目录（实例：项目目录\metadatafile\yyyy-MM-dd）
        Date today=new Date();
        // The day folder uses the server's default time zone, so it changes at local midnight.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String  todayStr = sdf.format(today);
        // A null rootRealPath becomes the text null through String.valueOf rather than failing.
        // For example, a root of /srv/app with a Unix separator gives /srv/app/metadatafile/<day>.
        String metadatadir=new StringBuilder(String.valueOf(rootRealPath)).append(File.separator).append("metadatafile").append(File.separator).append(todayStr).toString();

        File file=new File(metadatadir);
        // mkdirs creates every missing parent level. Its result is not checked, so a directory
        // that cannot be made shows up as an exception when the stream is opened.
        if(!file.exists()){
            file.mkdirs();
        }
        //元数据文件（实例：毫秒数.xml）
        String ctm=new StringBuilder().append(System.currentTimeMillis()).toString();

        // With millis 12345 the file is <dir>/12345.xml, and the returned path is
        // /metadatafile/<day>/12345.xml. That path starts with the separator so it can be appended
        // directly to rootRealPath.
        String metadatafilepath=new StringBuilder(metadatadir).append(File.separator).append(ctm).append(".xml").toString();
        String dbSavePath=new StringBuilder(File.separator).append("metadatafile").append(File.separator).append(todayStr).append(File.separator).append(ctm).append(".xml").toString();

        File metadatafile =new File(metadatafilepath);//声明文件路径的文件对象

        // Writes UTF-8 explicitly to match the encoding named in the prepended declaration.
        // FileOutputStream replaces any existing file of the same name.
        OutputStreamWriter datametastream = new OutputStreamWriter(new FileOutputStream(metadatafile),"UTF-8");
        datametastream.write(metadataxml);
        datametastream.close();
        // The returned path omits rootRealPath, so the file can be found again only by prefixing
        // the same root.
        return dbSavePath;
    }


    /**
     * Brings an existing metadata file in line with an entity. Pass one walks the parsed tree and
     * overwrites the first-child values of known elements, setting a seen flag for each element
     * and a text flag when it has a first child. Pass two creates whatever the flags show is
     * missing, each new leaf carrying a name attribute with its key. The tree is then serialised
     * and written back over the same file in UTF-8.
     */
    @Override
    public void editMetaDataXml(String rootRealPath,AgSupMetadata md) throws IOException {
        Document doc = null;
        // The factory is configured before newDocumentBuilder so the builder inherits the disabled
        // external-entity settings.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);

        DocumentBuilder db = null;
        // Stays null only if serialisation is skipped; it is otherwise replaced by the transformed
        // text.
        String result=null;

        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // A factory that cannot make a builder is only logged here, and the parse call below
            // then runs on a null builder.
            e.printStackTrace();
        }

        // The file is located by plain string concatenation of rootRealPath and md.getPath(), so
        // the stored path must begin with a separator, as saveMdToXML's return value does. SAX
        // errors are rethrown wrapped in IOException.
        try {
            doc=db.parse(new File(new StringBuilder(String.valueOf(rootRealPath)).append(md.getPath()).toString()));
        } catch (SAXException e) {
            e.printStackTrace();
            throw new IOException(e);
        }

        //层级节点flag
        boolean mdHrLvBol=false;
        //层级text节点flag
        boolean mdHrLvTextBol=false;
        //创建日期节点flag
        boolean mdDateStBol=false;
        //创建日期text节点flag
        boolean mdDateStTextBol=false;
        //联系方式节点flag
        boolean mdContactBol=false;
        //联系方式公司节点flag
        boolean rpOrgNameBol=false;
        //联系方式公司text节点flag
        boolean rpOrgNameTextBol=false;
        //基本信息节点flag
        boolean dataIdInfoBol=false;
        //基本信息摘要节点flag
        boolean idAbsBol=false;
        //基本信息摘要text节点flag
        boolean idAbsTextBol=false;
        //基本信息引用节点flag
        boolean idCitationBol=false;
        //基本信息引用名称节点flag
        boolean resTitleBol=false;
        //基本信息引用名称text节点flag
        boolean resTitleTextBol=false;
        //基本信息引用日期节点flag
        boolean resRefDateBol=false;
        //基本信息引用日期事件节点flag
        boolean refDateBol=false;
        //基本信息引用日期事件text节点flag
        boolean refDateTextBol=false;
        //数据辨别节点flag
        boolean DataIdentBol=false;
        //数据语言节点flag
        boolean dataLangBol=false;
        //数据语言text节点flag
        boolean dataLangTextBol=false;
        //专题分类节点flag
        boolean tpCatBol=false;
        //专题分类text节点flag
        boolean tpCatTextBol=false;
        //数据范围节点flag
        boolean dataExtBol=false;
        //GIS数据元素节点flag
        boolean geoEleBol=false;
        //星轴地理范围节点flag
        boolean GeoBndBoxBol=false;
        //西经度节点flag
        boolean westBLBol=false;
        //西经度text节点flag
        boolean westBLTextBol=false;
        //东经度节点flag
        boolean eastBlBol=false;
        //东经度text节点flag
        boolean eastBlTextBol=false;
        //南纬度节点flag
        boolean southBLBol=false;
        //南纬度text节点flag
        boolean southBLTextBol=false;
        //北纬度节点flag
        boolean northBLBol=false;
        //北纬度text节点flag
        boolean northBLTextBol=false;
        //别名节点flag
        boolean resAltTitleBol=false;
        //别命text节点flag
        boolean resAltTitleTextBol=false;
        //分辨率节点flag
        boolean dataScaleBol=false;
        //分辨率参数节点flag
        boolean equScaleBol=false;
        //分辨率参数text节点flag
        boolean equScaleTextBol=false;
        //坐标参考系统节点flag
        boolean refSysInfoBol=false;
        //坐标参考系统信息节点flag
        boolean MdCoRefSysBol=false;
        //地理坐标参考系统节点flag
        boolean datumBol=false;
        //唯一标识节点flag
        boolean identCodeBol=false;
        //坐标参考系编码参数text节点flag
        boolean identCodeTextBol=false;

        // Pass one starts here. md must supply non-null cj, ysjcjrq, sjjyyrq and blc, since each
        // is dereferenced either when an existing node is updated or when a missing one is
        // created.
        Element element=doc.getDocumentElement();

        NodeList dmNodeList=element.getChildNodes();
        // Only direct children of the root are matched by name here; each branch then descends by
        // a fixed path.
        for (int i =0; i < dmNodeList.getLength(); i++) {
            Node dmNode = dmNodeList.item(i);
            String dmNodeName = dmNode.getNodeName();
            // Every root-level mdHrLv found is updated, not only the first. A number such as 3 is
            // written as the text 3.
            if(dmNodeName.equals("mdHrLv")){
                mdHrLvBol=true;
                Node mdHrLvChild=dmNode.getFirstChild();
                if(mdHrLvChild!=null){
                    // The text flag means only that a first child exists; the next line changes
                    // that child's value in place rather than adding a new node.
                    mdHrLvTextBol=true;
                    mdHrLvChild.setNodeValue(new Long(md.getCj().longValue()).toString());
                }
            }
            else if(dmNodeName.equals("mdDateSt")){
                // The mdDateSt text becomes ysjcjrq formatted as yyyy-MM-dd, replacing whatever
                // date form the file held.
                mdDateStBol=true;
                Node mdDateStChild=dmNode.getFirstChild();
                if(mdDateStChild!=null){
                    mdDateStTextBol=true;
                    mdDateStChild.setNodeValue(new SimpleDateFormat("yyyy-MM-dd").format(md.getYsjcjrq()));
                }
            }
            else if(dmNodeName.equals("mdContact")){
                // Only an rpOrgName directly inside mdContact is updated, with ysjlxf.
                mdContactBol=true;
                NodeList mdContactChilds=dmNode.getChildNodes();
                for(int j=0; j<mdContactChilds.getLength(); j++){
                    Node mdContactNode = mdContactChilds.item(j);
                    String mdContactNodeName = mdContactNode.getNodeName();
                    if(mdContactNodeName.equals("rpOrgName")){
                        rpOrgNameBol=true;
                        Node rpOrgNameChild=mdContactNode.getFirstChild();
                        if(rpOrgNameChild!=null){
                            rpOrgNameTextBol=true;
                            rpOrgNameChild.setNodeValue(md.getYsjlxf());
                        }

                    }
                }
            }
            else if(dmNodeName.equals("dataIdInfo")){
                // dataIdInfo holds idAbs, idCitation and DataIdent. The bounds here sit under
                // DataIdent/dataExt, a different path from the dataIdInfo/dataExt path that
                // getJsonFromDoc reads.
                dataIdInfoBol=true;
                NodeList dataIdInfoChilds=dmNode.getChildNodes();
                for(int j=0; j<dataIdInfoChilds.getLength(); j++){
                    Node dataIdInfoNode = dataIdInfoChilds.item(j);
                    String dataIdInfoNodeName = dataIdInfoNode.getNodeName();
                    //数据摘要
                    if(dataIdInfoNodeName.equals("idAbs")){
                        idAbsBol=true;
                        Node idAbsChild=dataIdInfoNode.getFirstChild();
                        if(idAbsChild!=null){
                            idAbsTextBol=true;
                            idAbsChild.setNodeValue(md.getSjjzysm());
                        }
                    }
                    //引用
                    else if(dataIdInfoNodeName.equals("idCitation")){
                        // idCitation updates resTitle with sjjmc, resAltTitle with sjjms, and
                        // resRefDate/refDate with sjjyyrq formatted as yyyy-MM-dd.
                        idCitationBol=true;
                        NodeList idCitationChilds=dataIdInfoNode.getChildNodes();
                        for (int k =0; k < idCitationChilds.getLength(); k++) {
                            Node idCitationNode = idCitationChilds.item(k);
                            String idCitationNodeName = idCitationNode.getNodeName();
                            //引文名称
                            if(idCitationNodeName.equals("resTitle")){
                                resTitleBol=true;
                                Node resTitleChild=idCitationNode.getFirstChild();
                                if(resTitleChild!=null){
                                    resTitleTextBol=true;
                                    resTitleChild.setNodeValue(md.getSjjmc());
                                }
                            }
                            //引文别名
                            else if(idCitationNodeName.equals("resAltTitle")){
                                resAltTitleBol=true;
                                Node resAltTitleChild=idCitationNode.getFirstChild();
                                if(resAltTitleChild!=null){
                                    resAltTitleTextBol=true;
                                    resAltTitleChild.setNodeValue(md.getSjjms());
                                }
                            }
                            //引用日期
                            else if(idCitationNodeName.equals("resRefDate")){
                                // Setting resRefDateBol without refDateBol tells pass two to add
                                // only a refDate inside the existing resRefDate.
                                resRefDateBol=true;
                                NodeList resRefDateChilds=idCitationNode.getChildNodes();
                                for (int l =0; l < resRefDateChilds.getLength(); l++) {
                                    Node resRefDateNode = resRefDateChilds.item(l);
                                    String resRefDateNodeName = resRefDateNode.getNodeName();
                                    //事件日期
                                    if(resRefDateNodeName.equals("refDate")){
                                        refDateBol=true;
                                        Node refDateChild=resRefDateNode.getFirstChild();
                                        if(refDateChild!=null){
                                            refDateTextBol=true;
                                            refDateChild.setNodeValue(new SimpleDateFormat("yyyy-MM-dd").format(md.getSjjyyrq()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //数据辨别
                    else if(dataIdInfoNodeName.equals("DataIdent")){
                        // DataIdent updates dataLang, tpCat, dataScale/equScale and the GeoBndBox
                        // bounds. Each flag records how deep the walk got, so pass two knows at
                        // which level to start building.
                        DataIdentBol=true;
                        NodeList DataIdentChilds=dataIdInfoNode.getChildNodes();
                        for (int k =0; k < DataIdentChilds.getLength(); k++) {
                            Node DataIdentNode = DataIdentChilds.item(k);
                            String DataIdentNodeName = DataIdentNode.getNodeName();
                            //数据语言
                            if(DataIdentNodeName.equals("dataLang")){
                                dataLangBol=true;
                                Node dataLangChild=DataIdentNode.getFirstChild();
                                if(dataLangChild!=null){
                                    dataLangTextBol=true;
                                    // dataLang receives sjjyz and tpCat receives sjjztfl, each
                                    // replacing the first child's value.
                                    dataLangChild.setNodeValue(md.getSjjyz());
                                }
                            }
                            //专题分类
                            else if(DataIdentNodeName.equals("tpCat")){
                                tpCatBol=true;
                                Node tpCatChild=DataIdentNode.getFirstChild();
                                if(tpCatChild!=null){
                                    tpCatTextBol=true;
                                    tpCatChild.setNodeValue(md.getSjjztfl());
                                }
                            }
                            //分辨率
                            else if(DataIdentNodeName.equals("dataScale")){
                                dataScaleBol=true;
                                NodeList dataScaleChilds=DataIdentNode.getChildNodes();
                                for (int l =0; l < dataScaleChilds.getLength(); l++) {
                                    Node dataScaleNode = dataScaleChilds.item(l);
                                    String dataScaleNodeName = dataScaleNode.getNodeName();
                                    //分辨数据
                                    if(dataScaleNodeName.equals("equScale")){
                                        equScaleBol=true;
                                        Node equScaleChild=dataScaleNode.getFirstChild();
                                        if(equScaleChild!=null){
                                            equScaleTextBol=true;
                                            // blc is written through its toString, so the text
                                            // takes whatever form that type prints.
                                            equScaleChild.setNodeValue(md.getBlc().toString());
                                        }
                                    }
                                }
                            }
                            //数据范围
                            else if(DataIdentNodeName.equals("dataExt")){
                                // dataExt sets only its own flag; geoEle and GeoBndBox set theirs
                                // deeper down, giving pass two three separate levels to rebuild
                                // from.
                                dataExtBol=true;
                                NodeList dataExtChilds=DataIdentNode.getChildNodes();
                                for (int l =0; l < dataExtChilds.getLength(); l++) {
                                    Node dataExtNode = dataExtChilds.item(l);
                                    String dataExtNodeName = dataExtNode.getNodeName();
                                    //GIS数据元素
                                    if(dataExtNodeName.equals("geoEle")){
                                        geoEleBol=true;
                                        NodeList geoEleChilds=dataExtNode.getChildNodes();
                                        for (int m =0; m < geoEleChilds.getLength(); m++) {
                                            Node geoEleNode = geoEleChilds.item(m);
                                            String geoEleNodeName = geoEleNode.getNodeName();
                                            //星轴地理范围
                                            if(geoEleNodeName.equals("GeoBndBox")){
                                                // Bounds are written from the four sjjdlwz fields:
                                                // west from xbjd, east from dbjd, south from nbwd
                                                // and north from bbwd. These are the same keys that
                                                // pass two puts in the name attributes of new bound
                                                // elements.
                                                GeoBndBoxBol=true;
                                                NodeList GeoBndBoxChilds=geoEleNode.getChildNodes();
                                                for (int n =0; n < GeoBndBoxChilds.getLength(); n++) {
                                                    Node GeoBndBoxNode = GeoBndBoxChilds.item(n);
                                                    String GeoBndBoxNodeName = GeoBndBoxNode.getNodeName();
                                                    //西经度
                                                    if(GeoBndBoxNodeName.equals("westBL")){
                                                        westBLBol=true;
                                                        Node westBLChild=GeoBndBoxNode.getFirstChild();
                                                        if(westBLChild!=null){
                                                            westBLTextBol=true;
                                                            westBLChild.setNodeValue(md.getSjjdlwzxbjd());
                                                        }
                                                    }
                                                    //东经度
                                                    else if(GeoBndBoxNodeName.equals("eastBL")){
                                                        eastBlBol=true;
                                                        Node eastBLChild=GeoBndBoxNode.getFirstChild();
                                                        if(eastBLChild!=null){
                                                            eastBlTextBol=true;
                                                            eastBLChild.setNodeValue(md.getSjjdlwzdbjd());
                                                        }
                                                    }
                                                    //南纬度
                                                    else if(GeoBndBoxNodeName.equals("southBL")){
                                                        southBLBol=true;
                                                        Node southBLChild=GeoBndBoxNode.getFirstChild();
                                                        if(southBLChild!=null){
                                                            southBLTextBol=true;
                                                            southBLChild.setNodeValue(md.getSjjdlwznbwd());
                                                        }
                                                    }
                                                    //北纬度
                                                    else if(GeoBndBoxNodeName.equals("northBL")){
                                                        northBLBol=true;
                                                        Node northBLChild=GeoBndBoxNode.getFirstChild();
                                                        if(northBLChild!=null){
                                                            northBLTextBol=true;
                                                            northBLChild.setNodeValue(md.getSjjdlwzbbwd());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if(dmNodeName.equals("refSysInfo")){
                // Only the path refSysInfo/MdCoRefSys/datum/identCode is followed, and identCode
                // receives zbczx.
                refSysInfoBol=true;
                NodeList refSysInfoChilds=dmNode.getChildNodes();
                for(int j=0; j<refSysInfoChilds.getLength(); j++){
                    Node refSysInfoNode = refSysInfoChilds.item(j);
                    String refSysInfoNodeName = refSysInfoNode.getNodeName();
                    //坐标参考系统信息
                    if(refSysInfoNodeName.equals("MdCoRefSys")){
                        MdCoRefSysBol=true;
                        NodeList MdCoRefSysChilds=refSysInfoNode.getChildNodes();
                        for(int k=0; k<MdCoRefSysChilds.getLength(); k++){
                            Node MdCoRefSysNode = MdCoRefSysChilds.item(k);
                            String MdCoRefSysNodeName = MdCoRefSysNode.getNodeName();
                            //地理坐标参考系统
                            if(MdCoRefSysNodeName.equals("datum")){
                                // datum sets its flag before its children are scanned, so a datum
                                // without identCode leads pass two to add just identCode.
                                datumBol=true;
                                NodeList datumChilds=MdCoRefSysNode.getChildNodes();
                                for(int l=0; l<datumChilds.getLength(); l++){
                                    Node datumNode = datumChilds.item(l);
                                    String datumNodeName = datumNode.getNodeName();
                                    //唯一标识
                                    if(datumNodeName.equals("identCode")){
                                        identCodeBol=true;
                                        Node identCodeChild=datumNode.getFirstChild();
                                        if(identCodeChild!=null){
                                            identCodeTextBol=true;
                                            identCodeChild.setNodeValue(md.getZbczx());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //层级节点
        if(!mdHrLvBol){
            // Pass two starts here. Each check works from the outermost missing level inward: a
            // missing element is built whole, with its text, and a present element with no first
            // child gets a text node. Every created leaf carries its key as a name attribute.
            Element mdHrLvEle=doc.createElement("mdHrLv");
            mdHrLvEle.setAttribute("name", "md_ysj_ysjstjxx_cj");
            //元数据层级标示
            Text mdHrLvText=doc.createTextNode(new Long(md.getCj().longValue()).toString());
            //添加到mdHrLv节点
            mdHrLvEle.appendChild(mdHrLvText);
            //添加第一个子节点
            Node elementFirstNode=element.getFirstChild();
            //添加mdHrLv节点到第一个子节点前
            element.insertBefore(mdHrLvEle, elementFirstNode);
        }
        //层级节点text
        else if(!mdHrLvTextBol){
            // get(0) finds an element because pass one set mdHrLvBol only after seeing one; the
            // text goes to the first mdHrLv only.
            Node mdHrLvEle=getChildrenByName(element, "mdHrLv").get(0);
            //元数据层级标示
            Text mdHrLvText=doc.createTextNode(new Long(md.getCj().longValue()).toString());
            //添加到mdHrLv节点
            mdHrLvEle.appendChild(mdHrLvText);
        }
        //元数据创建日期
        if(!mdDateStBol){
            // mdDateSt is also inserted at the very front. When mdHrLv and mdDateSt are both
            // created, the root therefore begins with mdDateSt, then mdHrLv, followed by the
            // original children.
            Element mdDateStEle=doc.createElement("mdDateSt");
            mdDateStEle.setAttribute("name", "md_ysj_ysjstjxx_ysjcjrq");
            //元数据创建日期
            Text mdDateStText=doc.createTextNode(new SimpleDateFormat("yyyy-MM-dd").format(md.getYsjcjrq()));
            //添加到mdDateSt节点
            mdDateStEle.appendChild(mdDateStText);
            //添加第一个子节点
            Node elementFirstNode=element.getFirstChild();
            //添加mdDateSt节点到第一个子节点前
            element.insertBefore(mdDateStEle, elementFirstNode);
        }
        //元数据创建日期text
        else if(!mdDateStTextBol){
            // Reached only when mdDateSt exists but has no child; the formatted date becomes its
            // sole text.
            Node mdDateStEle=getChildrenByName(element, "mdDateSt").get(0);
            //元数据创建日期
            Text mdDateStText=doc.createTextNode(new SimpleDateFormat("yyyy-MM-dd").format(md.getYsjcjrq()));
            //添加到mdDateSt节点
            mdDateStEle.appendChild(mdDateStText);
        }
        //负责单位节点
        if(!mdContactBol){
            // A new mdContact is appended at the end of the root, unlike mdHrLv and mdDateSt,
            // which go to the front.
            Element mdContactEle=doc.createElement("mdContact");

            // The name attribute uses the fzdwm key that getJsonFromDoc defaults when no cntorg is
            // present.
            Element rpOrgNameEle=doc.createElement("rpOrgName");//负责单位名称
            rpOrgNameEle.setAttribute("name", "md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm");
            //负责单位名称text
            Text rpOrgNameText=doc.createTextNode(md.getYsjlxf());

            //添加到rpOrgName节点
            rpOrgNameEle.appendChild(rpOrgNameText);
            //添加到联系方式节点
            mdContactEle.appendChild(rpOrgNameEle);
            //添加到根节点下
            element.appendChild(mdContactEle);
        }
        else if(!rpOrgNameBol){
            // mdContact exists but has no rpOrgName. The new rpOrgName goes before mdContact's
            // first child, which may be a whitespace text node.
            Node mdContactEle=getChildrenByName(element, "mdContact").get(0);

            Element rpOrgNameEle=doc.createElement("rpOrgName");//负责单位名称
            rpOrgNameEle.setAttribute("name", "md_ysj_ysjstjxx_ci_fzdw_lxdw_fzdwm");
            //负责单位名称text
            Text rpOrgNameText=doc.createTextNode(md.getYsjlxf());

            //添加到rpOrgName节点
            rpOrgNameEle.appendChild(rpOrgNameText);
            //添加mdContact第一个子节点
            Node mdContactFirstNode=mdContactEle.getFirstChild();
            //添加rpOrgName(联系方式)节点到根节点mdContact子节点的第一个子节点前
            mdContactEle.insertBefore(rpOrgNameEle, mdContactFirstNode);
        }
        else if(!rpOrgNameTextBol){
            // Both elements exist, but rpOrgName has no child; the text is appended to the first
            // rpOrgName.
            Node mdContactEle=getChildrenByName(element, "mdContact").get(0);

            Node rpOrgNameEle=getChildrenByName(mdContactEle, "rpOrgName").get(0);//负责单位名称
            //负责单位名称text
            Text rpOrgNameText=doc.createTextNode(md.getYsjlxf());
            //添加rpOrgName(联系方式)节点text
            rpOrgNameEle.appendChild(rpOrgNameText);
        }
        //基本信息节点
        if(!dataIdInfoBol){
            // The whole dataIdInfo subtree is built and appended at the root end, with children in
            // this order: idAbs; idCitation holding resTitle, resAltTitle and resRefDate/refDate;
            // and DataIdent holding dataLang, tpCat, dataScale/equScale and
            // dataExt/geoEle/GeoBndBox with west, east, south and north.
            Element dataIdInfoEle=doc.createElement("dataIdInfo");
            //添加到根节点下
            element.appendChild(dataIdInfoEle);
            //数据摘要
            Element idAbsEle=doc.createElement("idAbs");
            //数据摘要标识符
            idAbsEle.setAttribute("name", "md_ysj_ysjstjxx_md_bs_bsxx_zy");
            //添加到基本信息节点
            dataIdInfoEle.appendChild(idAbsEle);

            // idAbs is attached to dataIdInfo before its text is added; the order does not matter
            // in DOM, since nodes can be filled after they are attached.
            Text idAbsText=doc.createTextNode(md.getSjjzysm());
            //数据摘要text
            idAbsEle.appendChild(idAbsText);

            //引用
            Element idCitationEle=doc.createElement("idCitation");
            //添加到基本信息节点
            dataIdInfoEle.appendChild(idCitationEle);

            //引用名称
            Element resTitleEle=doc.createElement("resTitle");
            resTitleEle.setAttribute("name", "md_bs_bsxx_ci_yy_yy_mc");
            idCitationEle.appendChild(resTitleEle);
            //引用名称text
            Text resTitleText=doc.createTextNode(md.getSjjmc());
            resTitleEle.appendChild(resTitleText);

            //引用名称别名
            Element resAltTitleEle=doc.createElement("resAltTitle");
            resAltTitleEle.setAttribute("name", "md_bs_bsxx_ci_yy_yy_bm");
            idCitationEle.appendChild(resAltTitleEle);
            //引用名称别名text
            Text resAltTitleText=doc.createTextNode(md.getSjjms());
            resAltTitleEle.appendChild(resAltTitleText);

            //引用日期
            Element resRefDateEle=doc.createElement("resRefDate");
            idCitationEle.appendChild(resRefDateEle);
            //事件日期
            Element refDateEle=doc.createElement("refDate");
            refDateEle.setAttribute("name", "ci_yy_yy_ci_rq_rq_rq");
            resRefDateEle.appendChild(refDateEle);
            //事件日期text
            Text refDateText=doc.createTextNode(new SimpleDateFormat("yyyy-MM-dd").format(md.getSjjyyrq()));
            refDateEle.appendChild(refDateText);

            // DataIdent is appended after idCitation, so in a newly built subtree it is the third
            // child of dataIdInfo.
            Element DataIdentEle=doc.createElement("DataIdent");
            //添加到基本信息dataIdInfo节点
            dataIdInfoEle.appendChild(DataIdentEle);

            Element dataLangEle=doc.createElement("dataLang");
            dataLangEle.setAttribute("name", "md_bs_bsxx_md_sjbs_sjbs_yz");
            DataIdentEle.appendChild(dataLangEle);
            //数据语言text
            Text dataLangText=doc.createTextNode(md.getSjjyz());
            dataLangEle.appendChild(dataLangText);

            // tpCat gets the ztlx key, a key that getJsonFromDoc never reads back.
            Element tpCatEle=doc.createElement("tpCat");
            tpCatEle.setAttribute("name", "md_bs_bsxx_md_sjbs_sjbs_ztlx");
            DataIdentEle.appendChild(tpCatEle);
            //专题分类text
            Text tpCatText=doc.createTextNode(md.getSjjztfl());
            tpCatEle.appendChild(tpCatText);

            //分辨率
            Element dataScaleEle=doc.createElement("dataScale");
            DataIdentEle.appendChild(dataScaleEle);

            // equScale is wrapped in dataScale, mirroring the two-level path that pass one walks.
            Element equScaleEle=doc.createElement("equScale");
            equScaleEle.setAttribute("name", "md_sjbs_sjbs_md_fbl_kjfbl_dxblcfm");
            dataScaleEle.appendChild(equScaleEle);
            //分辨率text
            Text equScaleText=doc.createTextNode(md.getBlc().toString());
            equScaleEle.appendChild(equScaleText);

            //数据范围
            Element dataExtEle=doc.createElement("dataExt");
            DataIdentEle.appendChild(dataExtEle);

            Element geoEleEle=doc.createElement("geoEle");
            dataExtEle.appendChild(geoEleEle);

            //星轴地理范围
            Element GeoBndBoxEle=doc.createElement("GeoBndBox");
            geoEleEle.appendChild(GeoBndBoxEle);

            //西经度
            Element westBLEle=doc.createElement("westBL");
            // Within a new GeoBndBox the bounds are appended in the order west, east, south,
            // north.
            westBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd");
            GeoBndBoxEle.appendChild(westBLEle);
            //西经度text
            Text westBLText=doc.createTextNode(md.getSjjdlwzxbjd());
            westBLEle.appendChild(westBLText);

            //东经度
            Element eastBLEle=doc.createElement("eastBL");
            eastBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd");
            GeoBndBoxEle.appendChild(eastBLEle);
            //东经度text
            Text eastBLText=doc.createTextNode(md.getSjjdlwzdbjd());
            eastBLEle.appendChild(eastBLText);

            //南纬度
            Element southBLEle=doc.createElement("southBL");
            southBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd");
            GeoBndBoxEle.appendChild(southBLEle);
            //南纬度text
            Text southBLText=doc.createTextNode(md.getSjjdlwznbwd());
            southBLEle.appendChild(southBLText);

            //北纬度
            Element northBLEle=doc.createElement("northBL");
            northBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd");
            GeoBndBoxEle.appendChild(northBLEle);
            //北纬度text
            Text northBLText=doc.createTextNode(md.getSjjdlwzbbwd());
            northBLEle.appendChild(northBLText);
        }
        //基本信息节点---补全缺失的子节点
        else{
            // dataIdInfo exists, so each child group is checked on its own. A file missing only
            // idAbs gains just that element, placed first inside dataIdInfo.
            if(!idAbsBol){
                Node dataIdInfoEle=getChildrenByName(element, "dataIdInfo").get(0);
                //数据摘要
                Element idAbsEle=doc.createElement("idAbs");
                //数据摘要标识符
                idAbsEle.setAttribute("name", "md_ysj_ysjstjxx_md_bs_bsxx_zy");

                // The text is added before insertion, so the inserted idAbs is already complete.
                Text idAbsText=doc.createTextNode(md.getSjjzysm());
                //数据摘要text
                idAbsEle.appendChild(idAbsText);
                //添加dataIdInfo第一个子节点
                Node dataIdInfoFirstNode=dataIdInfoEle.getFirstChild();
                //添加idAbs节点到根节点dataIdInfo子节点的第一个子节点前
                dataIdInfoEle.insertBefore(idAbsEle, dataIdInfoFirstNode);
            }
            else if(!idAbsTextBol){
                // idAbs exists without a child; only the sjjzysm text is appended to the first
                // idAbs.
                Node dataIdInfoEle=getChildrenByName(element, "dataIdInfo").get(0);
                Node idAbsEle=getChildrenByName(dataIdInfoEle, "idAbs").get(0);
                Text idAbsText=doc.createTextNode(md.getSjjzysm());
                //数据摘要text
                idAbsEle.appendChild(idAbsText);
            }

            // A missing idCitation is appended after dataIdInfo's existing children, together with
            // its three parts.
            if(!idCitationBol){
                Node dataIdInfoEle=getChildrenByName(element, "dataIdInfo").get(0);
                //引用
                Element idCitationEle=doc.createElement("idCitation");
                //添加到基本信息节点
                dataIdInfoEle.appendChild(idCitationEle);

                //引用名称
                Element resTitleEle=doc.createElement("resTitle");
                resTitleEle.setAttribute("name", "md_bs_bsxx_ci_yy_yy_mc");
                idCitationEle.appendChild(resTitleEle);
                //引用名称text
                Text resTitleText=doc.createTextNode(md.getSjjmc());
                resTitleEle.appendChild(resTitleText);

                //引用名称别名
                Element resAltTitleEle=doc.createElement("resAltTitle");
                resAltTitleEle.setAttribute("name", "md_bs_bsxx_ci_yy_yy_bm");
                idCitationEle.appendChild(resAltTitleEle);
                //引用名称别名text
                Text resAltTitleText=doc.createTextNode(md.getSjjms());
                resAltTitleEle.appendChild(resAltTitleText);

                //引用日期
                Element resRefDateEle=doc.createElement("resRefDate");
                idCitationEle.appendChild(resRefDateEle);
                //事件日期
                Element refDateEle=doc.createElement("refDate");
                refDateEle.setAttribute("name", "ci_yy_yy_ci_rq_rq_rq");
                resRefDateEle.appendChild(refDateEle);
                //事件日期text
                Text refDateText=doc.createTextNode(new SimpleDateFormat("yyyy-MM-dd").format(md.getSjjyyrq()));
                refDateEle.appendChild(refDateText);
            }
            else{
                // idCitation exists. When missing, resTitle and resAltTitle are each inserted
                // before its current first child, so if both are missing resAltTitle ends up ahead
                // of resTitle.
                Node dataIdInfoEle=getChildrenByName(element, "dataIdInfo").get(0);
                Node idCitationEle=getChildrenByName(dataIdInfoEle, "idCitation").get(0);
                if(!resTitleBol){
                    //引用名称
                    Element resTitleEle=doc.createElement("resTitle");
                    resTitleEle.setAttribute("name", "md_bs_bsxx_ci_yy_yy_mc");
                    //引用名称text
                    Text resTitleText=doc.createTextNode(md.getSjjmc());
                    resTitleEle.appendChild(resTitleText);
                    //idCitation-resTitle第一个子节点
                    Node idCitationFirstNode=idCitationEle.getFirstChild();
                    //添加resTitle节点到idCitation子节点的第一个子节点前
                    idCitationEle.insertBefore(resTitleEle, idCitationFirstNode);
                }
                else if(!resTitleTextBol){
                    // resTitle exists without a child; sjjmc is appended as its text.
                    Node resTitleEle=getChildrenByName(idCitationEle, "resTitle").get(0);
                    //引用名称text
                    Text resTitleText=doc.createTextNode(md.getSjjmc());
                    resTitleEle.appendChild(resTitleText);
                }

                if(!resAltTitleBol){
                    //引用名称
                    Element resAltTitleEle=doc.createElement("resAltTitle");
                    resAltTitleEle.setAttribute("name", "md_bs_bsxx_ci_yy_yy_bm");
                    //引用名称text
                    Text resAltTitleText=doc.createTextNode(md.getSjjms());
                    resAltTitleEle.appendChild(resAltTitleText);
                    //idCitation-resAltTitle第一个子节点
                    Node idCitationFirstNode=idCitationEle.getFirstChild();
                    //添加resAltTitle节点到idCitation子节点的第一个子节点前
                    idCitationEle.insertBefore(resAltTitleEle, idCitationFirstNode);
                }
                else if(!resAltTitleTextBol){
                    // resAltTitle exists without a child; sjjms is appended as its text.
                    Node resAltTitleEle=getChildrenByName(idCitationEle, "resAltTitle").get(0);
                    //引用名称text
                    Text resAltTitleText=doc.createTextNode(md.getSjjms());
                    resAltTitleEle.appendChild(resAltTitleText);
                }

                // A missing resRefDate is appended to idCitation, and refDate is placed inside it.
                // Because the new resRefDate is empty, insertBefore with a null reference appends,
                // as DOM defines.
                if(!resRefDateBol){
                    //引用日期
                    Element resRefDateEle=doc.createElement("resRefDate");
                    //添加resRefData到idCitation节点的子节点
                    idCitationEle.appendChild(resRefDateEle);

                    //事件日期
                    Element refDateEle=doc.createElement("refDate");
                    refDateEle.setAttribute("name", "ci_yy_yy_ci_rq_rq_rq");

                    //事件日期text
                    Text refDateText=doc.createTextNode(new SimpleDateFormat("yyyy-MM-dd").format(md.getSjjyyrq()));
                    refDateEle.appendChild(refDateText);
                    //idCitation-resRefDate第一个子节点
                    Node resRefDateFirstNode=resRefDateEle.getFirstChild();
                    //添加refDate节点到resRefData节点的第一个子节点前
                    resRefDateEle.insertBefore(refDateEle, resRefDateFirstNode);
                }
                else if(!refDateBol){
                    // resRefDate exists without refDate, so the new refDate goes before
                    // resRefDate's first child.
                    Node resRefDateEle=getChildrenByName(idCitationEle, "resRefDate").get(0);
                    //事件日期
                    Element refDateEle=doc.createElement("refDate");
                    refDateEle.setAttribute("name", "ci_yy_yy_ci_rq_rq_rq");
                    //事件日期text
                    Text refDateText=doc.createTextNode(new SimpleDateFormat("yyyy-MM-dd").format(md.getSjjyyrq()));
                    refDateEle.appendChild(refDateText);
                    //idCitation-resRefDate第一个子节点
                    Node resRefDateFirstNode=resRefDateEle.getFirstChild();
                    //添加refDate节点到resRefData节点的第一个子节点前
                    resRefDateEle.insertBefore(refDateEle, resRefDateFirstNode);
                }
                else if(!refDateTextBol){
                    // refDate exists without a child, so only the date text is added.
                    Node resRefDateEle=getChildrenByName(idCitationEle, "resRefDate").get(0);
                    Node refDateEle=getChildrenByName(resRefDateEle, "refDate").get(0);
                    //事件日期text
                    Text refDateText=doc.createTextNode(new SimpleDateFormat("yyyy-MM-dd").format(md.getSjjyyrq()));
                    refDateEle.appendChild(refDateText);
                }
            }

            // A missing DataIdent is appended to dataIdInfo with all four parts, matching the
            // layout built for a new dataIdInfo.
            if(!DataIdentBol){
                Node dataIdInfoEle=getChildrenByName(element, "dataIdInfo").get(0);
                //数据辨别
                Element DataIdentEle=doc.createElement("DataIdent");
                //添加到基本信息dataIdInfo节点
                dataIdInfoEle.appendChild(DataIdentEle);

                Element dataLangEle=doc.createElement("dataLang");
                dataLangEle.setAttribute("name", "md_bs_bsxx_md_sjbs_sjbs_yz");
                DataIdentEle.appendChild(dataLangEle);
                //数据语言text
                Text dataLangText=doc.createTextNode(md.getSjjyz());
                dataLangEle.appendChild(dataLangText);

                Element tpCatEle=doc.createElement("tpCat");
                tpCatEle.setAttribute("name", "md_bs_bsxx_md_sjbs_sjbs_ztlx");
                DataIdentEle.appendChild(tpCatEle);
                //专题分类text
                Text tpCatText=doc.createTextNode(md.getSjjztfl());
                tpCatEle.appendChild(tpCatText);

                //分辨率
                Element dataScaleEle=doc.createElement("dataScale");
                DataIdentEle.appendChild(dataScaleEle);

                Element equScaleEle=doc.createElement("equScale");
                equScaleEle.setAttribute("name", "md_sjbs_sjbs_md_fbl_kjfbl_dxblcfm");
                dataScaleEle.appendChild(equScaleEle);
                //分辨率text
                Text equScaleText=doc.createTextNode(md.getBlc().toString());
                equScaleEle.appendChild(equScaleText);

                //数据范围
                Element dataExtEle=doc.createElement("dataExt");
                DataIdentEle.appendChild(dataExtEle);

                Element geoEleEle=doc.createElement("geoEle");
                dataExtEle.appendChild(geoEleEle);

                //星轴地理范围
                Element GeoBndBoxEle=doc.createElement("GeoBndBox");
                geoEleEle.appendChild(GeoBndBoxEle);

                //西经度
                Element westBLEle=doc.createElement("westBL");
                westBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd");
                GeoBndBoxEle.appendChild(westBLEle);
                //西经度text
                Text westBLText=doc.createTextNode(md.getSjjdlwzxbjd());
                westBLEle.appendChild(westBLText);

                //东经度
                Element eastBLEle=doc.createElement("eastBL");
                eastBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd");
                GeoBndBoxEle.appendChild(eastBLEle);
                //东经度text
                Text eastBLText=doc.createTextNode(md.getSjjdlwzdbjd());
                eastBLEle.appendChild(eastBLText);

                //南纬度
                Element southBLEle=doc.createElement("southBL");
                southBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd");
                GeoBndBoxEle.appendChild(southBLEle);
                //南纬度text
                Text southBLText=doc.createTextNode(md.getSjjdlwznbwd());
                southBLEle.appendChild(southBLText);

                //北纬度
                Element northBLEle=doc.createElement("northBL");
                northBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd");
                GeoBndBoxEle.appendChild(northBLEle);
                //北纬度text
                Text northBLText=doc.createTextNode(md.getSjjdlwzbbwd());
                northBLEle.appendChild(northBLText);
            }
            else{
                // DataIdent exists. When missing, dataLang and tpCat go before its first child in
                // that order of checks, so tpCat lands ahead of dataLang; a missing dataScale or
                // dataExt is appended at its end.
                Node dataIdInfoEle=getChildrenByName(element, "dataIdInfo").get(0);
                Node DataIdentEle=getChildrenByName(dataIdInfoEle, "DataIdent").get(0);
                //数据语言
                if(!dataLangBol){
                    Element dataLangEle=doc.createElement("dataLang");
                    dataLangEle.setAttribute("name", "md_bs_bsxx_md_sjbs_sjbs_yz");
                    //数据语言text
                    Text dataLangText=doc.createTextNode(md.getSjjyz());
                    dataLangEle.appendChild(dataLangText);

                    Node DataIdentFirstNode=DataIdentEle.getFirstChild();
                    DataIdentEle.insertBefore(dataLangEle, DataIdentFirstNode);
                }
                else if(!dataLangTextBol){
                    // dataLang exists without a child; sjjyz is appended as its text.
                    Node dataLangEle=getChildrenByName(DataIdentEle, "dataLang").get(0);
                    //数据语言text
                    Text dataLangText=doc.createTextNode(md.getSjjyz());
                    dataLangEle.appendChild(dataLangText);
                }
                //专题分类
                if(!tpCatBol){
                    Element tpCatEle=doc.createElement("tpCat");
                    tpCatEle.setAttribute("name", "md_bs_bsxx_md_sjbs_sjbs_ztlx");
                    //专题分类text
                    Text tpCatText=doc.createTextNode(md.getSjjztfl());
                    tpCatEle.appendChild(tpCatText);

                    Node DataIdentFirstNode=DataIdentEle.getFirstChild();
                    DataIdentEle.insertBefore(tpCatEle, DataIdentFirstNode);
                }
                else if(!tpCatTextBol){
                    // tpCat exists without a child; sjjztfl is appended as its text.
                    Node tpCatEle=getChildrenByName(DataIdentEle, "tpCat").get(0);
                    //专题分类text
                    Text tpCatText=doc.createTextNode(md.getSjjztfl());
                    tpCatEle.appendChild(tpCatText);
                }
                //分辨率
                if(!dataScaleBol){
                    // A missing dataScale is appended together with an equScale holding blc.
                    Element dataScaleEle=doc.createElement("dataScale");
                    DataIdentEle.appendChild(dataScaleEle);

                    Element equScaleEle=doc.createElement("equScale");
                    equScaleEle.setAttribute("name", "md_sjbs_sjbs_md_fbl_kjfbl_dxblcfm");
                    dataScaleEle.appendChild(equScaleEle);
                    //分辨率text
                    Text equScaleText=doc.createTextNode(md.getBlc().toString());
                    equScaleEle.appendChild(equScaleText);
                }
                else if(!equScaleBol){
                    // dataScale exists without equScale; the new equScale goes first inside
                    // dataScale.
                    Node dataScaleEle=getChildrenByName(DataIdentEle, "dataScale").get(0);

                    Element equScaleEle=doc.createElement("equScale");
                    equScaleEle.setAttribute("name", "md_sjbs_sjbs_md_fbl_kjfbl_dxblcfm");
                    //分辨率text
                    Text equScaleText=doc.createTextNode(md.getBlc().toString());
                    equScaleEle.appendChild(equScaleText);
                    //dataScale第一个子节点
                    Node dataScaleFirstNode=dataScaleEle.getFirstChild();
                    dataScaleEle.insertBefore(equScaleEle, dataScaleFirstNode);
                }
                else if(!equScaleTextBol){
                    // Both exist, but equScale has no child; blc's text is appended.
                    Node dataScaleEle=getChildrenByName(DataIdentEle, "dataScale").get(0);
                    Node equScaleEle=getChildrenByName(dataScaleEle, "equScale").get(0);
                    //分辨率text
                    Text equScaleText=doc.createTextNode(md.getBlc().toString());
                    equScaleEle.appendChild(equScaleText);
                }
                //数据范围
                if(!dataExtBol){
                    // A missing dataExt is appended to DataIdent as the whole
                    // dataExt/geoEle/GeoBndBox chain with four bounds.
                    Element dataExtEle=doc.createElement("dataExt");
                    DataIdentEle.appendChild(dataExtEle);

                    Element geoEleEle=doc.createElement("geoEle");
                    dataExtEle.appendChild(geoEleEle);

                    //星轴地理范围
                    Element GeoBndBoxEle=doc.createElement("GeoBndBox");
                    geoEleEle.appendChild(GeoBndBoxEle);

                    //西经度
                    Element westBLEle=doc.createElement("westBL");
                    westBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd");
                    GeoBndBoxEle.appendChild(westBLEle);
                    //西经度text
                    Text westBLText=doc.createTextNode(md.getSjjdlwzxbjd());
                    westBLEle.appendChild(westBLText);

                    //东经度
                    Element eastBLEle=doc.createElement("eastBL");
                    eastBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd");
                    GeoBndBoxEle.appendChild(eastBLEle);
                    //东经度text
                    Text eastBLText=doc.createTextNode(md.getSjjdlwzdbjd());
                    eastBLEle.appendChild(eastBLText);

                    //南纬度
                    Element southBLEle=doc.createElement("southBL");
                    southBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd");
                    GeoBndBoxEle.appendChild(southBLEle);
                    //南纬度text
                    Text southBLText=doc.createTextNode(md.getSjjdlwznbwd());
                    southBLEle.appendChild(southBLText);

                    //北纬度
                    Element northBLEle=doc.createElement("northBL");
                    northBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd");
                    GeoBndBoxEle.appendChild(northBLEle);
                    //北纬度text
                    Text northBLText=doc.createTextNode(md.getSjjdlwzbbwd());
                    northBLEle.appendChild(northBLText);
                }
                else if(!geoEleBol){
                    // dataExt exists without geoEle; geoEle, with its box and bounds, is appended
                    // to dataExt.
                    Node dataExtEle=getChildrenByName(DataIdentEle, "dataExt").get(0);

                    Element geoEleEle=doc.createElement("geoEle");

                    dataExtEle.appendChild(geoEleEle);

                    //星轴地理范围
                    Element GeoBndBoxEle=doc.createElement("GeoBndBox");
                    geoEleEle.appendChild(GeoBndBoxEle);

                    //西经度
                    Element westBLEle=doc.createElement("westBL");
                    westBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd");
                    GeoBndBoxEle.appendChild(westBLEle);
                    //西经度text
                    Text westBLText=doc.createTextNode(md.getSjjdlwzxbjd());
                    westBLEle.appendChild(westBLText);

                    //东经度
                    Element eastBLEle=doc.createElement("eastBL");
                    eastBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd");
                    GeoBndBoxEle.appendChild(eastBLEle);
                    //东经度text
                    Text eastBLText=doc.createTextNode(md.getSjjdlwzdbjd());
                    eastBLEle.appendChild(eastBLText);

                    //南纬度
                    Element southBLEle=doc.createElement("southBL");
                    southBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd");
                    GeoBndBoxEle.appendChild(southBLEle);
                    //南纬度text
                    Text southBLText=doc.createTextNode(md.getSjjdlwznbwd());
                    southBLEle.appendChild(southBLText);

                    //北纬度
                    Element northBLEle=doc.createElement("northBL");
                    northBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd");
                    GeoBndBoxEle.appendChild(northBLEle);
                    //北纬度text
                    Text northBLText=doc.createTextNode(md.getSjjdlwzbbwd());
                    northBLEle.appendChild(northBLText);
                }
                else if(!GeoBndBoxBol){
                    // geoEle exists without GeoBndBox; a full box with four bounds is appended to
                    // the first geoEle.
                    Node dataExtEle=getChildrenByName(DataIdentEle, "dataExt").get(0);
                    Node geoEleEle=getChildrenByName(dataExtEle, "geoEle").get(0);

                    //星轴地理范围
                    Element GeoBndBoxEle=doc.createElement("GeoBndBox");
                    geoEleEle.appendChild(GeoBndBoxEle);

                    //西经度
                    Element westBLEle=doc.createElement("westBL");
                    westBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd");
                    GeoBndBoxEle.appendChild(westBLEle);
                    //西经度text
                    Text westBLText=doc.createTextNode(md.getSjjdlwzxbjd());
                    westBLEle.appendChild(westBLText);

                    //东经度
                    Element eastBLEle=doc.createElement("eastBL");
                    eastBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd");
                    GeoBndBoxEle.appendChild(eastBLEle);
                    //东经度text
                    Text eastBLText=doc.createTextNode(md.getSjjdlwzdbjd());
                    eastBLEle.appendChild(eastBLText);

                    //南纬度
                    Element southBLEle=doc.createElement("southBL");
                    southBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd");
                    GeoBndBoxEle.appendChild(southBLEle);
                    //南纬度text
                    Text southBLText=doc.createTextNode(md.getSjjdlwznbwd());
                    southBLEle.appendChild(southBLText);

                    //北纬度
                    Element northBLEle=doc.createElement("northBL");
                    northBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd");
                    GeoBndBoxEle.appendChild(northBLEle);
                    //北纬度text
                    Text northBLText=doc.createTextNode(md.getSjjdlwzbbwd());
                    northBLEle.appendChild(northBLText);
                }
                else{
                    // All containers exist, so each missing bound is inserted before GeoBndBox's
                    // current first child. The checks run in the order west, east, south, north,
                    // so a box missing all four ends up as north, south, east, west before its old
                    // children.
                    Node dataExtEle=getChildrenByName(DataIdentEle, "dataExt").get(0);
                    Node geoEleEle=getChildrenByName(dataExtEle, "geoEle").get(0);
                    Node GeoBndBoxEle=getChildrenByName(geoEleEle, "GeoBndBox").get(0);

                    //西经度
                    if(!westBLBol){
                        Element westBLEle=doc.createElement("westBL");
                        westBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_xbjd");
                        //西经度text
                        Text westBLText=doc.createTextNode(md.getSjjdlwzxbjd());
                        westBLEle.appendChild(westBLText);

                        Node GeoBndBoxFirstNode=GeoBndBoxEle.getFirstChild();
                        GeoBndBoxEle.insertBefore(westBLEle, GeoBndBoxFirstNode);
                    }
                    else if(!westBLTextBol){
                        // westBL exists without a child; xbjd's value is appended as its text, and
                        // the same pattern repeats for the other three bounds below.
                        Node westBLEle=getChildrenByName(GeoBndBoxEle, "westBL").get(0);
                        //西经度text
                        Text westBLText=doc.createTextNode(md.getSjjdlwzxbjd());
                        westBLEle.appendChild(westBLText);
                    }
                    //东经度
                    if(!eastBlBol){
                        Element eastBLEle=doc.createElement("eastBL");
                        eastBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_dbjd");
                        //东经度text
                        Text eastBLText=doc.createTextNode(md.getSjjdlwzdbjd());
                        eastBLEle.appendChild(eastBLText);

                        Node GeoBndBoxFirstNode=GeoBndBoxEle.getFirstChild();
                        GeoBndBoxEle.insertBefore(eastBLEle, GeoBndBoxFirstNode);
                    }
                    else if(!eastBlTextBol){
                        Node eastBLEle=getChildrenByName(GeoBndBoxEle, "eastBL").get(0);
                        //东经度text
                        Text eastBLText=doc.createTextNode(md.getSjjdlwzdbjd());
                        eastBLEle.appendChild(eastBLText);
                    }
                    //南纬度
                    if(!southBLBol){
                        Element southBLEle=doc.createElement("southBL");
                        southBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_nbwd");
                        //南纬度text
                        Text southBLText=doc.createTextNode(md.getSjjdlwznbwd());
                        southBLEle.appendChild(southBLText);

                        Node GeoBndBoxFirstNode=GeoBndBoxEle.getFirstChild();
                        GeoBndBoxEle.insertBefore(southBLEle, GeoBndBoxFirstNode);
                    }
                    else if(!southBLTextBol){
                        Node southBLEle=getChildrenByName(GeoBndBoxEle, "southBL").get(0);
                        //南纬度text
                        Text southBLText=doc.createTextNode(md.getSjjdlwznbwd());
                        southBLEle.appendChild(southBLText);
                    }
                    //北纬度
                    if(!northBLBol){
                        Element northBLEle=doc.createElement("northBL");
                        northBLEle.setAttribute("name", "ex_dlfgfw_dlfgfw_ex_dlbjjx_dlbjjx_bbwd");
                        //北纬度text
                        Text northBLText=doc.createTextNode(md.getSjjdlwzbbwd());
                        northBLEle.appendChild(northBLText);

                        Node GeoBndBoxFirstNode=GeoBndBoxEle.getFirstChild();
                        GeoBndBoxEle.insertBefore(northBLEle, GeoBndBoxFirstNode);
                    }
                    else if(!northBLTextBol){
                        Node northBLEle=getChildrenByName(GeoBndBoxEle, "northBL").get(0);
                        //北纬度text
                        Text northBLText=doc.createTextNode(md.getSjjdlwzbbwd());
                        northBLEle.appendChild(northBLText);
                    }
                }
            }
        }
        //坐标参考系统信息节点
        if(!refSysInfoBol){
            // A missing refSysInfo is appended at the root end as the chain
            // refSysInfo/MdCoRefSys/datum/identCode, with zbczx as text.
            Element refSysInfoEle=doc.createElement("refSysInfo");
            //添加到根节点下
            element.appendChild(refSysInfoEle);

            Element MdCoRefSysEle=doc.createElement("MdCoRefSys");
            refSysInfoEle.appendChild(MdCoRefSysEle);

            Element datumEle=doc.createElement("datum");
            MdCoRefSysEle.appendChild(datumEle);

            Element identCodeEle=doc.createElement("identCode");
            // The identCode key given here is written only into the file; getJsonFromDoc has no
            // branch that reads it.
            identCodeEle.setAttribute("name", "md_zbczx_zbczx_rs_bsf_jz_02_dm");
            datumEle.appendChild(identCodeEle);
            //坐标参考系编码参数text
            Text identCodeText=doc.createTextNode(md.getZbczx());
            identCodeEle.appendChild(identCodeText);
        }
        //坐标参考系统信息节点---补全缺失的子节点
        else{
            // The remaining branches build from the first missing level down. A missing MdCoRefSys
            // or datum is appended, while a missing identCode goes first inside datum.
            if(!MdCoRefSysBol){
                Node refSysInfoEle=getChildrenByName(element, "refSysInfo").get(0);

                Element MdCoRefSysEle=doc.createElement("MdCoRefSys");
                refSysInfoEle.appendChild(MdCoRefSysEle);

                Element datumEle=doc.createElement("datum");
                MdCoRefSysEle.appendChild(datumEle);

                Element identCodeEle=doc.createElement("identCode");
                identCodeEle.setAttribute("name", "md_zbczx_zbczx_rs_bsf_jz_02_dm");
                datumEle.appendChild(identCodeEle);
                //坐标参考系编码参数text
                Text identCodeText=doc.createTextNode(md.getZbczx());
                identCodeEle.appendChild(identCodeText);
            }
            else if(!datumBol){
                Node refSysInfoEle=getChildrenByName(element, "refSysInfo").get(0);
                Node MdCoRefSysEle=getChildrenByName(refSysInfoEle, "MdCoRefSys").get(0);

                Element datumEle=doc.createElement("datum");
                MdCoRefSysEle.appendChild(datumEle);

                Element identCodeEle=doc.createElement("identCode");
                identCodeEle.setAttribute("name", "md_zbczx_zbczx_rs_bsf_jz_02_dm");
                datumEle.appendChild(identCodeEle);
                //坐标参考系编码参数text
                Text identCodeText=doc.createTextNode(md.getZbczx());
                identCodeEle.appendChild(identCodeText);
            }
            else if(!identCodeBol){
                Node refSysInfoEle=getChildrenByName(element, "refSysInfo").get(0);
                Node MdCoRefSysEle=getChildrenByName(refSysInfoEle, "MdCoRefSys").get(0);
                Node datumEle=getChildrenByName(MdCoRefSysEle, "datum").get(0);

                Element identCodeEle=doc.createElement("identCode");
                identCodeEle.setAttribute("name", "md_zbczx_zbczx_rs_bsf_jz_02_dm");
                //坐标参考系编码参数text
                Text identCodeText=doc.createTextNode(md.getZbczx());
                identCodeEle.appendChild(identCodeText);

                Node datumFirstNode=datumEle.getFirstChild();
                datumEle.insertBefore(identCodeEle, datumFirstNode);
            }
            else if(!identCodeTextBol){
                // identCode exists without a child, so only zbczx is added.
                Node refSysInfoEle=getChildrenByName(element, "refSysInfo").get(0);
                Node MdCoRefSysEle=getChildrenByName(refSysInfoEle, "MdCoRefSys").get(0);
                Node datumEle=getChildrenByName(MdCoRefSysEle, "datum").get(0);

                Node identCodeEle=getChildrenByName(datumEle, "identCode").get(0);
                //坐标参考系编码参数text
                Text identCodeText=doc.createTextNode(md.getZbczx());
                identCodeEle.appendChild(identCodeText);

            }

        }
        // doc is non-null here, since parse either returned it or the method already threw.
        if (doc != null) {
            StringWriter strWtr = new StringWriter();

            StreamResult strResult = new StreamResult(strWtr);


            TransformerFactory tfac = TransformerFactory.newInstance();
            try {
                // An identity Transformer serialises the root element into the StringWriter. Any
                // failure is printed to standard error and rethrown as IOException before the file
                // is touched, which leaves the original file unchanged.
                Transformer t = tfac.newTransformer();
                t.transform(new DOMSource(doc.getDocumentElement()), strResult);
            } catch (Exception e) {
                System.err.println("XML.toString(Document): " + e);
                throw new IOException(e);
            }
            // The StringWriter holds the complete document text once transform returns.
            result = strResult.getWriter().toString();
        }

        // Prints the whole serialised document to standard output on each call.
        System.out.println("result="+result);
        // The same path that was parsed is rewritten; FileOutputStream truncates the file before
        // the UTF-8 text is written.
        File metadatafile =new File(new StringBuilder(String.valueOf(rootRealPath)).append(md.getPath()).toString());//声明文件路径的文件对象

        OutputStreamWriter datametastream = new OutputStreamWriter(new FileOutputStream(metadatafile),"UTF-8");
        datametastream.write(result);
        datametastream.close();
    }

    /**
     * 从parentNode下通过nodeName查询节点
     * @param parentNode
     * @param name
     * @return
     */
    private  List<Node> getChildrenByName(Node parentNode,String name){
        // Looks only one level down, matching node names exactly and keeping document order. It
        // returns an empty list when nothing matches, so callers that take get(0) rely on pass one
        // having already seen that element.
        List<Node> nl = new ArrayList<Node>();
        NodeList childrenNode = parentNode.getChildNodes();
        for(int i=0;i<childrenNode.getLength();i++){
            Node childNode = childrenNode.item(i);
            if(childNode.getNodeName().equals(name)){
                nl.add(childNode);
            }
        }
        return nl;
    }


    /**
     * Delegates to the DAO; the matching rules for the name are those of its
     * findMetaDataListByName.
     */
    @Override
    public List<AgSupMetadata> findMetaDataListByName(String sjjmc){
        return agSupMetadataDao.findMetaDataListByName(sjjmc);
    }

    /**
     * Delegates the layer-id lookup to the DAO unchanged.
     */
    @Override
    public List<AgSupMetadata> findByLayerId(Long layerId) {
        return agSupMetadataDao.findByLayerId(layerId);
    }


    /**
     * Finds records by the serviceBeanId property, the link that save(form) places on the form
     * from the newly saved service bean.
     */
    @Override
    public List<AgSupMetadata> findByServiceId(Long serviceId) {
        return agSupMetadataDao.findBy("serviceBeanId",serviceId);
    }


    /**
     * Grants one service to several targets in a single call. jsonBuffer must hold an object whose
     * data array lists the items, and each item's type selects the action. Type 1 saves an
     * organisation grant plus one position grant per position-user pair found by org_id; type 2
     * does the same with pairs found by dept_id; type 3 saves one position grant for the given
     * user. Other types are skipped, and the returned list holds only the position grant ids, in
     * save order.
     */
    @Override
    public List<Long> serviceUsedSet(StringBuffer jsonBuffer,LoginUserForm loginUserForm)
    {
        // Parsed with json-lib. Malformed text or a missing data key throws before anything is
        // saved.
        JSONObject json = JSONObject.fromObject(jsonBuffer.toString());

        JSONArray jsonArray = json.getJSONArray("data");

        //获取当前时间
        Date impowerTime = new Date();

        // One timestamp, taken above, and the grantor from loginUserForm.getUser() are stamped on
        // every record of this call. A null loginUserForm or user throws NullPointerException
        // before or at the first record.
        OmUserForm user = loginUserForm.getUser();

        List<Long> idList = new ArrayList<Long>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);

            // json-lib's getString throws when a key is absent, so each item needs all seven keys
            // even when its type ignores some, such as userId and userName for type 1.
            String id = object.getString("id");
            String name = object.getString("name");
            String type = object.getString("type");
            String serviceId = object.getString("serviceId");
            String userId = object.getString("userId");
            String userName = object.getString("userName");
            String serviceType = object.getString("serviceType");

            // Type 1 treats id as an organisation id. For example, the item {id:'10',name:'Roads
            // Dept',type:'1',serviceId:'7',...} saves an org grant for org 10 and service 7, then
            // one position grant for each row that getPositionByOrg(10) returns.
            if ("1".equals(type)) {
                //1、将组织权限表分配
                //保存组织信息
                AgSupServiceOrg entity = new AgSupServiceOrg();

                // Long.parseLong throws NumberFormatException for a non-numeric id. Under Spring's
                // default rules that unchecked exception rolls back the records already saved in
                // this call.
                entity.setOrgId(Long.parseLong(id));
                entity.setOrgName(name);

                entity.setServiceBeanId(Long.parseLong(serviceId));

                entity.setImpowerTime(impowerTime);
                entity.setImpowerUserId(user.getUserId());
                entity.setImpowerUserName(user.getUserName());
                // dataState "0" is set on every record this method creates, whether org or
                // position grant.
                entity.setDataState("0");

                this.agSupServiceOrgDao.saveByRelation(entity);

                //2、查询部门中岗位及岗位人员信息
                List<Map<String, Object>> list = getPositionByOrg(Long.parseLong(id));

                // Each row map is read with the keys POS_ID, POS_NAME, USER_ID and USER_NAME. The
                // id values are cast to String and parsed, so they must be numeric text.
                for (Map dataMap : list) {
                    Long pos_id = Long.parseLong((String) dataMap.get("POS_ID"));
                    String pos_name = (String) dataMap.get("POS_NAME");
                    Long user_id = Long.parseLong((String) dataMap.get("USER_ID"));
                    String user_name = (String) dataMap.get("USER_NAME");
                    //保存服务权限分配表
                    AgSupServicePosition entity2 = new AgSupServicePosition();

                    entity2.setJobId(pos_id);
                    entity2.setJobName(pos_name);

                    entity2.setServiceBeanId(Long.parseLong(serviceId));

                    entity2.setImpowerTime(impowerTime);
                    entity2.setImpowerUserId(user.getUserId());
                    entity2.setImpowerUserName(user.getUserName());
                    entity2.setUserId(user_id);
                    entity2.setUserName(user_name);
                    entity2.setDataState("0");
                    // Position grants also record the item's serviceType, which the org grant
                    // above does not carry.
                    entity2.setServiceType(serviceType);

                    this.agSupServicePositionDao.saveByRelation(entity2);

                    // The id is read after saveByRelation, so it is whatever that DAO call leaves
                    // on the entity.
                    idList.add(entity2.getId());
                }

            } else if ("2".equals(type)) {

                //1、将部门分配到组织权限表
                //保存组织信息
                AgSupServiceOrg entity = new AgSupServiceOrg();

                // Type 2 stores the department id in the orgId field of the org grant; only the
                // position lookup differs from type 1.
                entity.setOrgId(Long.parseLong(id));
                entity.setOrgName(name);

                entity.setServiceBeanId(Long.parseLong(serviceId));

                entity.setImpowerTime(impowerTime);
                entity.setImpowerUserId(user.getUserId());
                entity.setImpowerUserName(user.getUserName());
                entity.setDataState("0");

                this.agSupServiceOrgDao.saveByRelation(entity);

                // Positions are found by dept_id here instead of org_id, and each row becomes a
                // grant exactly as in the type 1 loop.
                List<Map<String, Object>> list = getPositionByDept(Long.parseLong(id));

                for (Map dataMap : list) {
                    Long pos_id = Long.parseLong((String) dataMap.get("POS_ID"));
                    String pos_name = (String) dataMap.get("POS_NAME");
                    Long user_id = Long.parseLong((String) dataMap.get("USER_ID"));
                    String user_name = (String) dataMap.get("USER_NAME");
                    AgSupServicePosition entity2 = new AgSupServicePosition();

                    entity2.setJobId(pos_id);
                    entity2.setJobName(pos_name);

                    entity2.setServiceBeanId(Long.parseLong(serviceId));

                    entity2.setImpowerTime(impowerTime);
                    entity2.setImpowerUserId(user.getUserId());
                    entity2.setImpowerUserName(user.getUserName());
                    entity2.setUserId(user_id);
                    entity2.setUserName(user_name);
                    entity2.setDataState("0");
                    entity2.setServiceType(serviceType);

                    this.agSupServicePositionDao.saveByRelation(entity2);

                    idList.add(entity2.getId());
                }
            } else if ("3".equals(type)) {

                //1、保存人员信息
                AgSupServicePosition entity = new AgSupServicePosition();

                // Type 3 uses id and name as the job id and name, and takes the user from the
                // item's own userId and userName instead of a position lookup.
                entity.setJobId(Long.parseLong(id));
                entity.setJobName(name);

                entity.setServiceBeanId(Long.parseLong(serviceId));

                entity.setImpowerTime(impowerTime);
                entity.setImpowerUserId(user.getUserId());
                entity.setImpowerUserName(user.getUserName());
                // userId must be numeric text here, since it is parsed with Long.parseLong like
                // the other ids.
                entity.setUserId(Long.parseLong(userId));
                entity.setUserName(userName);
                entity.setDataState("0");
                entity.setServiceType(serviceType);

                this.agSupServicePositionDao.saveByRelation(entity);

                // Type 3 adds exactly one id per item, while types 1 and 2 add one per position
                // row found.
                idList.add(entity.getId());
            }
        }

        // An empty data array gives an empty list.
        return idList;
    }

    // 根据组织获取岗位
    private List<Map<String, Object>> getPositionByOrg(Long orgId) {


        // Lists distinct position-user pairs for positions whose org_id equals orgId, joining
        // positions to users through the user-position table. Any failure is printed and then
        // turned into an IllegalStateException naming the org id, so an empty list means no
        // matches rather than an error.
        try {
            StringBuffer sql = new StringBuffer();

            //查询用户岗位表、组织岗位表
            sql.append("select distinct a.id as pos_id, a.pos_name, c.user_id, c.user_name from AG_OPUS_POSITION a, AG_OPUS_USER_POSITION b, AG_OPUS_USER c ");
            // Position id and org id are joined on the position table itself, so only users
            // attached to one of the org's positions are returned.
            sql.append("where a.id = b.POS_ID and b.USER_ID = c.user_id and a.org_id=? ");

            // The query runs through the static jdbcUtil held by WebsConstantsUtil, not through
            // the DAOs injected into this class.
            List<Map<String, Object>> list = WebsConstantsUtil.jdbcUtil.queryForListTemplate(new Object[]{orgId},
                    sql.toString(), new RowMapper() {
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    // Each row becomes a ReflectMap holding the four columns passed through
                    // JSPUtil.checkNull. serviceUsedSet reads these values back by their
                    // upper-case key names.
                    Map map2 = new ReflectMap();
                    map2.put("pos_id", JSPUtil.checkNull(rs.getObject("pos_id")));
                    map2.put("pos_name", JSPUtil.checkNull(rs.getObject("pos_name")));
                    map2.put("user_id", JSPUtil.checkNull(rs.getObject("user_id")));
                    map2.put("user_name", JSPUtil.checkNull(rs.getObject("user_name")));
                    return map2;
                }
            });
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the catch, since a successful query returns inside the try.
        throw new IllegalStateException("position query failed for org " + orgId);
    }


    private List<Map<String, Object>> getPositionByDept(Long deptId) {

        // Same query and row mapping as getPositionByOrg, filtered on dept_id; a failure becomes
        // an IllegalStateException naming the department id.
        try {
            StringBuffer sql = new StringBuffer();

            //查询用户岗位表、组织岗位表
            sql.append("select distinct a.id as pos_id, a.pos_name, c.user_id, c.user_name from AG_OPUS_POSITION a, AG_OPUS_USER_POSITION b, AG_OPUS_USER c ");
            sql.append("where a.id = b.POS_ID and b.USER_ID = c.user_id and a.dept_id=? ");

            List<Map<String, Object>> list = WebsConstantsUtil.jdbcUtil.queryForListTemplate(new Object[]{deptId},
                    sql.toString(), new RowMapper() {
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    Map map2 = new ReflectMap();
                    map2.put("pos_id", JSPUtil.checkNull(rs.getObject("pos_id")));
                    map2.put("pos_name", JSPUtil.checkNull(rs.getObject("pos_name")));
                    map2.put("user_id", JSPUtil.checkNull(rs.getObject("user_id")));
                    map2.put("user_name", JSPUtil.checkNull(rs.getObject("user_name")));
                    return map2;
                }
            });
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new IllegalStateException("position query failed for dept " + deptId);
    }

    /**
     * Session-aware save. The metadata record is created or updated as in save(form), and a
     * ServiceBean is saved every time. That bean is the linked one when serviceBeanId is set;
     * otherwise it is a new bean built from the form, with job, user and organisation gaps filled
     * from the session's login. The saved metadata id is written back to the form.
     */
    @Override
    public void save(AgSupMetadataForm form, HttpSession session) {
        if(form==null){
            return ;
        }
        AgSupMetadata entity = null;
        if(form.getId()!=null){
            entity = this.agSupMetadataDao.get(form.getId());
        }else{
            entity = new AgSupMetadata();
        }

        // Both objects start new; the first branch below replaces them with the stored bean and
        // its form.
        ServiceBeanForm serviceBeanForm = new ServiceBeanForm();
        ServiceBean serviceBean = new ServiceBean();
        // With an existing link, the stored bean is loaded and converted to a form, and
        // convertForm then overlays the metadata form's values. Fields the convertor does not
        // touch keep their stored values.
        if (form.getServiceBeanId() != null){
            Long sbid = form.getServiceBeanId();
            serviceBean = serviceBeanDao.get(sbid);
            serviceBeanForm = ServiceBeanConverter.convertToForm(serviceBean);
            AgSupMetadataConvertor.convertForm(form, serviceBeanForm);
        }else{
            // Without a link, a blank ServiceBeanForm is filled from the metadata form. Each of
            // the six job, user and organisation fields that is still null or blank is then taken
            // from the session through authorityUtil, field by field, so values supplied on the
            // form take precedence.
            AgSupMetadataConvertor.convertForm(form, serviceBeanForm);
            if(serviceBeanForm.getJobId()== null){
                Long jobId = authorityUtil.getLoginJobId(session);
                serviceBeanForm.setJobId(jobId);
            }
            if(StringUtils.isBlank(serviceBeanForm.getJobName())){
                String jobName = authorityUtil.getLoginJobName(session);
                serviceBeanForm.setJobName(jobName);
            }
            if(serviceBeanForm.getUserId()== null){
                Long userId = authorityUtil.getLoginUserId(session);
                serviceBeanForm.setUserId(userId);
            }
            if(StringUtils.isBlank(serviceBeanForm.getUserName())){
                String userName = authorityUtil.getLoginUserName(session);
                serviceBeanForm.setUserName(userName);
            }
            if(serviceBeanForm.getOrgId()== null){
                Long orgId = authorityUtil.getLoginOrgId(session);
                serviceBeanForm.setOrgId(orgId);
            }
            if(StringUtils.isBlank(serviceBeanForm.getOrgName())){
                String orgName = authorityUtil.getLoginOrgName(session);
                serviceBeanForm.setOrgName(orgName);
            }
        }
        // The form's values are copied onto serviceBean, which is the loaded entity in the first
        // branch and a new ServiceBean otherwise. It is then saved through the entity overload of
        // serviceBeanService.save.
        ServiceBeanConverter.convertToEntity(serviceBeanForm,serviceBean);
        serviceBeanService.save(serviceBean);
        // Copies the form into the loaded or new metadata entity and saves it after the bean, so
        // both writes share this method's transaction.
        AgSupMetadataConvertor.convertFormToVo(form, entity);
        this.agSupMetadataDao.save(entity);
        //保存较修改后的ID,会用到
        form.setId(entity.getId());
    }
}
