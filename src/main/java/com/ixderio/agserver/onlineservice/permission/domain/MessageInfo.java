/*
 * Turns a ServerLogInfo record into an XML log message and sends string payloads to an ActiveMQ
 * queue. The broker URL is copied from ConfigInfo when an instance is created, so ConfigInfo's
 * base configuration must already be loaded. strucMessage chooses a success or failure template
 * from the record's log state. Each sendQueueMessage call opens its own connection, session and
 * producer, wraps each string as the "message" entry of a MapMessage, and closes everything in
 * finally. The JMS objects live in instance fields, so concurrent sends on one instance would
 * overwrite each other's references.
 */
package com.ixderio.agserver.onlineservice.permission.domain;

import java.util.List;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;

public class MessageInfo {

	private String ActiveMQConnectionUrl; 
	
	private ActiveMQConnectionFactory factory = null; 
	private Connection connection = null; 
	private Session session ; 
	private MapMessage message = null;
	private Queue queue = null; 
	private MessageProducer producer = null;
	
	public MessageInfo() {
		// The field has no initializer, so every new instance takes ConfigInfo's current
		// brokerURL, and later config reloads are not seen by an existing instance.
		if (ActiveMQConnectionUrl == null || ActiveMQConnectionUrl.length() == 0) {
			ActiveMQConnectionUrl = ConfigInfo.getInstance().getBrokerURL();
		}
	}
	
	/**
	 * 构造消息实体
	 * 
	 * @param sli
	 * @return
	 */
	public String strucMessage(ServerLogInfo sli) {
		// The record's own log state chooses the template: true gives the success message, false
		// the failure one.
		return strucMessage(sli,sli.isLogState());
	}
	
	/**
	 * 构造消息实体
	 * 
	 * @param sli
	 * @param b
	 * @return
	 */
	public String strucMessage(ServerLogInfo sli,boolean b) {
		StringBuffer buff = new StringBuffer();
		if (b) {
			//服务调用正常：
			buff.append("<message type='q.service.log' source='" + escapeXml(sli.getRequestIp()) + "'>");
			buff.append("<content>");
			buff.append("<dialy_subject>服务调用</dialy_subject>");
			buff.append("<dialy_creator>" + escapeXml(sli.getRequestUserName()) + "</dialy_creator>");
			buff.append("<client_ip>" + escapeXml(sli.getRequestIp()) + "</client_ip>");
			buff.append("<service_id>" + escapeXml(sli.getRequestServiceId()) + "</service_id>");
			buff.append("<service_name></service_name>");
			// The success URL turns '&' into spaces before escaping, while the failure URL keeps
			// them as &amp;. getRequestUrl and getRequestParameter must not be null, since replace
			// runs on them first.
			buff.append("<service_url>" + escapeXml(sli.getRequestUrl().replace('&', ' ')) + "</service_url>");
			buff.append("<service_resource></service_resource>");
			buff.append("<service_gener>transfer</service_gener>");
			buff.append("<service_type>" + escapeXml(sli.getRequestServerType()) + "</service_type>");
			buff.append("<service_oper>" + escapeXml(sli.getRequestServerOper()) + "</service_oper>");
			// The success message reports the record's request count as both the transfer and the
			// collection count, and it reports the record's flow value as the flux.
			buff.append("<service_transfer>" + escapeXml(sli.getRequestCount()) +"</service_transfer>");
			buff.append("<total_time></total_time>");
			buff.append("<service_status></service_status>");
			buff.append("<service_coll>" + escapeXml(sli.getRequestCount()) +"</service_coll>");
			buff.append("<total_coll></total_coll>");
			buff.append("<pause_coll></pause_coll>");
			buff.append("<over_coll></over_coll>");
			buff.append("<begin_date>" + escapeXml(sli.getRequestStartTime()) + "</begin_date>");
			buff.append("<end_date>" + escapeXml(sli.getRequestEndTime()) + "</end_date>");
			buff.append("<service_param>" + escapeXml(sli.getRequestParameter().replace('&', ' ')) + "</service_param>");
			buff.append("<data_range></data_range>");
			buff.append("<service_flux>" + sli.getRequestFlow() + "</service_flux>");
			buff.append("<service_speed></service_speed>");
			buff.append("<servive_cpu></servive_cpu>");
			buff.append("<service_memory></service_memory>");	
			buff.append("<service_desc>服务调用成功</service_desc>");
			buff.append("</content>");
			buff.append("</message>");
		} else {
			//服务调用异常：
			buff.append("<message type='q.service.log' source='" + escapeXml(sli.getRequestIp()) + "'>");
			buff.append("<content>");
			buff.append("<dialy_subject>服务调用失败</dialy_subject>");
			buff.append("<dialy_creator>" + escapeXml(sli.getRequestUserName()) + "</dialy_creator>");
			buff.append("<client_ip>" + escapeXml(sli.getRequestIp()) + "</client_ip>");
			buff.append("<service_id>" + escapeXml(sli.getRequestServiceId()) + "</service_id>");
			buff.append("<service_name></service_name>");
			buff.append("<service_url>" + escapeXml(sli.getRequestUrl()) + "</service_url>");
			buff.append("<service_resource></service_resource>");
			buff.append("<service_gener>transferfail</service_gener>");
			buff.append("<service_type>" + escapeXml(sli.getRequestServerType()) + "</service_type>");
			buff.append("<service_oper>" + escapeXml(sli.getRequestServerOper()) + "</service_oper>");
			// The failure message always reports one transfer, one collection and zero flux,
			// whatever the record holds.
			buff.append("<service_transfer>1</service_transfer>");
			buff.append("<total_time></total_time>");
			buff.append("<service_status></service_status>");
			buff.append("<service_coll>1</service_coll>");
			buff.append("<total_coll></total_coll>");
			buff.append("<pause_coll></pause_coll>");
			buff.append("<over_coll></over_coll>");
			buff.append("<begin_date>" + escapeXml(sli.getRequestStartTime()) + "</begin_date>");
			buff.append("<end_date>" + escapeXml(sli.getRequestEndTime()) + "</end_date>");
			buff.append("<service_param>" + escapeXml(sli.getRequestParameter().replace('&', ' ')) + "</service_param>");
			buff.append("<data_range></data_range>");
			buff.append("<service_flux>0</service_flux>");
			buff.append("<service_speed></service_speed>");
			buff.append("<servive_cpu></servive_cpu>");
			buff.append("<service_memory></service_memory>");	
			buff.append("<service_desc>服务调用异常</service_desc>");
			buff.append("</content>");
			buff.append("</message>");		
		}
		return buff.toString();
	}
	
	/**
	 * A null value becomes the text "null". For example, a<b & 'c' becomes a&lt;b &amp;
	 * &apos;c&apos;.
	 */
	private static String escapeXml(Object value) {
		// Also accepts non-string values such as counts, converting them first; all five
		// XML-special characters are replaced so that values cannot break the element or attribute
		// they sit in.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 发送MQ消息
	 * 
	 * @param queueName
	 * @param values
	 * @return
	 */
	public boolean sendQueueMessage(String queueName, List<String> values) {
		try {
			// These are JVM-wide system properties set on every send, so they also change which
			// parser factories later lookups elsewhere in the process return.
			System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
			System.setProperty("javax.xml.parsers.SAXParserFactory", "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
			// A new factory and connection per call means every batch pays the full connect cost,
			// and nothing is pooled between calls.
			factory = new ActiveMQConnectionFactory(ActiveMQConnectionUrl);
            connection = factory.createConnection(); 
            connection.start(); 
            queue = new ActiveMQQueue(queueName);
            // 创建会话 
            session = connection.createSession(Boolean.FALSE, Session.AUTO_ACKNOWLEDGE); 
            producer = session.createProducer(queue); 
			
            // A failed send is printed and skipped, and the loop goes on to the next value. An
            // empty list still opens and closes a connection.
            for(String value:values) {
				message = session.createMapMessage(); 
				message.setString("message",value);
				try {
					producer.send(message);
				} catch (JMSException e) {
					e.printStackTrace();
				}
            }
		} catch (JMSException e) {
			e.printStackTrace();
			return false;
		} finally {
			// Clearing these references drops the per-call objects so they are not reused by the
			// next call.
			if (factory != null) {
				factory = null;				
			}
			if (message != null) {
				message = null;				
			}
			if (queue != null) {	
				queue = null;
			}
			// The connection is closed first; under JMS, closing a connection also closes its
			// sessions and producers, so the later closes act on already closed objects.
			try {
				if (connection != null) {	
					connection.close();			
				}
				if (session != null) {
					session.close();
				}
				if (producer != null) {
					producer.close();
				}
			}catch (Exception e) {
				// Only when a close throws are the three fields set to null; after a normal close
				// they still point at the closed objects.
				e.printStackTrace();
				connection = null;				
				session = null;
				producer = null;
			}			
		 }
		// True even when some individual sends failed, because those errors are caught inside the
		// loop.
		return true;
	}
	
	/**
	 * 发送MQ消息
	 * 
	 * @param queueName
	 * @param value
	 * @return
	 */
	public boolean sendQueueMessage(String queueName, String value) {
		try {
			System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
			System.setProperty("javax.xml.parsers.SAXParserFactory", "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
			
			factory = new ActiveMQConnectionFactory(ActiveMQConnectionUrl);
            connection = factory.createConnection(); 
            connection.start(); 
            queue = new ActiveMQQueue(queueName);
            // 创建会话 
            session = connection.createSession(Boolean.FALSE, Session.AUTO_ACKNOWLEDGE); 
            producer = session.createProducer(queue); 
			message = session.createMapMessage(); 
			message.setString("message",value);
			// Unlike the list version, a failed send here is caught by the outer handler and the
			// method returns false.
			producer.send(message);
			
		} catch (JMSException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (factory != null) {
				factory = null;				
			}
			if (message != null) {
				message = null;				
			}
			if (queue != null) {	
				queue = null;
			}
			try {
				if (connection != null) {	
					connection.close();			
				}
				if (session != null) {
					session.close();
				}
				if (producer != null) {
					producer.close();
				}
			}catch (Exception e) {
				e.printStackTrace();
				connection = null;				
				session = null;
				producer = null;
			}			
		 }
		return true;
	}
	
}
