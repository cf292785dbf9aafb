/*
 * Reads a text file as GB2312 into a Lucene Document that holds the whole text in one stored,
 * tokenized content field. readFileContent reads the file line by line and turns I/O failures into
 * RuntimeExceptions that name the file. printDocumentInfo dumps a document's name, title and
 * content fields to standard output; for documents built here the first two print null, since only
 * content is set.
 */
package com.ixderio.agsupport.locate.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * 将文件内容转化为lucene的document对象
 */
public class File2Document {

	/**
	 * 将文件内容转化为lucene的document对象
	 */
	public static Document file2Document(String filePath) throws UnsupportedEncodingException {

		File file=new File(filePath);
		Document doc=new Document();
		doc.add(new Field("content",readFileContent(file),Field.Store.YES,Field.Index.TOKENIZED));
		return doc;
		
	}
	
	/**
	 * 将给出的文件内容读入字符串并返回
	 */
	private static String readFileContent(File file) throws UnsupportedEncodingException {
		BufferedReader reader=null;

		
		try {
			reader=new BufferedReader(new InputStreamReader(new FileInputStream(file),"gb2312"));
			StringBuffer content=new StringBuffer();
			String line=null;
			try {
				while((line=reader.readLine())!=null){
					// Every line, the last one included, gets a \n, so line endings are normalized
					// and a non-empty file's text always ends with a newline.
					content.append(line).append("\n");
				}
			} catch (IOException e) {
				throw new RuntimeException("读取文件内容失败: " + file.getPath(), e);
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return content.toString();
		} catch (FileNotFoundException e) {
			throw new RuntimeException("文件不存在: " + file.getPath(), e);
		}
	}
	
	/**
	 * 输出document的name、title、content字段
	 */
	public static void printDocumentInfo(Document doc){

		System.out.println("-----------------------------------------");
		System.out.println("name --> "+doc.get("name"));
		System.out.println("title --> "+doc.get("title"));
		System.out.println("content --> "+doc.get("content"));
		System.out.println("-----------------------------------------");
	}
}
