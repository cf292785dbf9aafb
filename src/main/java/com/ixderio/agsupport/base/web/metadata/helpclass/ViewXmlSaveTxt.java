package com.ixderio.agsupport.base.web.metadata.helpclass;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// Loads a metadata XML document, walks its top-level nodes to build an HTML and a
// plain-text rendering of the metadata, and saves the text rendering to a file.
public class ViewXmlSaveTxt {
	
	/**
	 * Holds the tree from the last xmlInit call, which viewXML then walks.
	 */
	private Document doc=null;
	private StringBuffer sbHtml=new StringBuffer();//html
	/**
	 * Both buffers belong to the instance and are never cleared, so each viewXML call on the same
	 * object appends to the output of earlier calls.
	 */
	private StringBuffer sbTxt=new StringBuffer();
	
	//初始化
	public void xmlInit(String xmlFile) throws Exception{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//不加载外部实体和外部DTD
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// These features are set before newDocumentBuilder, because a builder only takes the
		// factory features present when it is created.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db = dbf.newDocumentBuilder();//dbf生成DocumentBuilder对象
		doc=db.parse(new File(xmlFile));//db解析xml文档
	}
	//解析XML
	public String viewXML(String xmlFile) throws Exception{
		String resTxtStr="";
		
		xmlInit(xmlFile);//初始化
		//获得根元素
		Element element=doc.getDocumentElement();
		//获得根节点的子节点
        NodeList dmNodeList=element.getChildNodes();
        //循环元数据根节点的子节点
        for(int i=0;i<dmNodeList.getLength();i++){
        	Node dmNode=dmNodeList.item(i);
        	String dmNodeName=dmNode.getNodeName();
        	
        	if(dmNodeName.equals("mdFileID")){//元数据文件标识
				// Only the first child is read. If it is an element rather than text, getNodeValue
				// returns null and the output shows "null".
				Node mdFileIDChild=dmNode.getFirstChild();
				if(mdFileIDChild!=null){
					String mdFileIDText=mdFileIDChild.getNodeValue();
					sbHtml.append("元数据文件标识符:"+escapeHtml(mdFileIDText)+"<br>");
					sbTxt.append("元数据文件标识符:"+mdFileIDText+"\r\n");
				}
			}else if(dmNodeName.equals("mdLang")){//元数据语言
				Node mdLangChild=dmNode.getFirstChild();
				if(mdLangChild!=null){
					String mdLangText=mdLangChild.getNodeValue();
					sbHtml.append("元数据语种:"+escapeHtml(mdLangText)+"<br>");
					sbTxt.append("元数据语种:"+mdLangText+"\r\n");
				}
			}else if(dmNodeName.equals("mdChar")){//元数据字符集
				Node mdCharChild=dmNode.getFirstChild();
				if(mdCharChild!=null){
					String mdCharText=mdCharChild.getNodeValue();
					sbHtml.append("元数据字符集:"+escapeHtml(mdCharText)+"<br>");
					sbTxt.append("元数据字符集:"+mdCharText+"\r\n");
				}
			}else if(dmNodeName.equals("mdParentID")){//元数据基标识符
				Node mdParentIDChild=dmNode.getFirstChild();
				if(mdParentIDChild!=null){
					String mdParentIDText=mdParentIDChild.getNodeValue();
					sbHtml.append("元数据基标识符:"+escapeHtml(mdParentIDText)+"<br>");
					sbTxt.append("元数据基标识符:"+mdParentIDText+"\r\n");
				}
			}else if(dmNodeName.equals("mdHrLv")){//元数据层级
				Node mdHrLvChild=dmNode.getFirstChild();
				if(mdHrLvChild!=null){
					String mdHrLvText=mdHrLvChild.getNodeValue();
					sbHtml.append("元数据层级:"+escapeHtml(mdHrLvText)+"<br>");
					sbTxt.append("元数据层级:"+mdHrLvText+"\r\n");
				}
			}else if(dmNodeName.equals("mdHrLvName")){//元数据层级名称
				Node mdHrLvNameChild=dmNode.getFirstChild();
				if(mdHrLvNameChild!=null){
					String mdHrLvNameText=mdHrLvNameChild.getNodeValue();
					sbHtml.append("元数据层级名:"+escapeHtml(mdHrLvNameText)+"<br>");
					sbTxt.append("元数据层级名:"+mdHrLvNameText+"\r\n");
				}
			}else if(dmNodeName.equals("mdDateSt")){//元数据创建日期
				Node mdDateStChild=dmNode.getFirstChild();
				if(mdDateStChild!=null){
					String mdDateStText=mdDateStChild.getNodeValue();
					sbHtml.append("元数据创建日期:"+escapeHtml(mdDateStText)+"<br>");
					sbTxt.append("元数据创建日期:"+mdDateStText+"\r\n");
				}
			}else if(dmNodeName.equals("mdStanName")){//元数据标准名称
				Node mdStanNameChild=dmNode.getFirstChild();
				if(mdStanNameChild!=null){
					String mdStanNameText=mdStanNameChild.getNodeValue();
					sbHtml.append("元数据标准名称:"+escapeHtml(mdStanNameText)+"<br>");
					sbTxt.append("元数据标准名称:"+mdStanNameText+"\r\n");
				}
			}else if(dmNodeName.equals("mdStanVer")){//元数据标准版本
				Node mdStanVerChild=dmNode.getFirstChild();
				if(mdStanVerChild!=null){
					String mdStanVerText=mdStanVerChild.getNodeValue();
					sbHtml.append("元数据标准版本:"+escapeHtml(mdStanVerText)+"<br>");
					sbTxt.append("元数据标准版本:"+mdStanVerText+"\r\n");
				}
			}else if(dmNodeName.equals("dataSetURL")){//元数据数据集URL
				Node dataSetURLChild=dmNode.getFirstChild();
				if(dataSetURLChild!=null){
					String dataSetURLText=dataSetURLChild.getNodeValue();
					sbHtml.append("元数据数据集URL:"+escapeHtml(dataSetURLText)+"<br>");
					sbTxt.append("元数据数据集URL:"+dataSetURLText+"\r\n");
				}
			}else if(dmNodeName.equals("mdContact")){//元数据接触点
				resMdContact(dmNode);
			}else if(dmNodeName.equals("dataIdInfo")){//数据标识信息
				resDataIdInfo(dmNode);
			}else if(dmNodeName.equals("mdConst")){//元数据约束
				resMdConst(dmNode);
			}else if(dmNodeName.equals("dqInfo")){//数据质量信息
				resDqInfo(dmNode);
			}else if(dmNodeName.equals("mdMaint")){//元数据维护信息
				resMdMaint(dmNode);
			}else if(dmNodeName.equals("spatRepInfo")){//空间表达信息
				resSpatRepInfo(dmNode);
			}else if(dmNodeName.equals("refSysInfo")){//空间参考系信息
				resRefSysInfo(dmNode);
			}else if(dmNodeName.equals("contInfo")){//内容信息
				resContInfo(dmNode);
			}else if(dmNodeName.equals("porCatInfo")){
				resPorCatInfo(dmNode);
			}else if(dmNodeName.equals("distInfo")){//发布信息
				resDistInfo(dmNode);
			}else if(dmNodeName.equals("mdExtInfo")){//元数据扩展信息
				resMdExtInfo(dmNode);
			}else if(dmNodeName.equals("appSchInfo")){//应用纲要信息
				resAppSchInfo(dmNode);
			}
        }
		resTxtStr=sbTxt.toString();
        
        //保存文件
        String txtSavePath=xmlFile.substring(0, xmlFile.lastIndexOf("."))+".txt";
        // The text file is written before the HTML is returned. A save failure is only printed, so
        // the HTML is still returned.
        saveDmTxt(resTxtStr,txtSavePath);
        
        return sbHtml.toString();
	}
	
	/**
	 * Null passes through as null. '&' becomes "&amp;" once per source character, so an existing
	 * entity such as "&lt;" turns into "&amp;lt;".
	 */
	private static String escapeHtml(String text){
		if(text==null){
			return null;
		}
		// The input length is only a starting capacity, since each escaped character grows to
		// several characters.
		StringBuilder sb=new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char c=text.charAt(i);
			switch(c){
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public void saveDmTxt(String resTxtStr,String txtSavePath){
		File dmTxtFile=new File(txtSavePath);
		OutputStreamWriter dmTxtstream = null;
		try {
			// FileOutputStream replaces any existing file. With no charset given, the writer uses
			// the platform default encoding.
			dmTxtstream=new OutputStreamWriter(new FileOutputStream(dmTxtFile));
			dmTxtstream.write(resTxtStr);  
			dmTxtstream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

}
