/*
 * Collects files under a directory: the files directly in it, the subdirectories directly in it,
 * or every file at any depth by recursion. Each method returns a new ArrayList, so callers may
 * change it freely.
 */
package com.ixderio.agsupport.base.web.uploadMetadata;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FindFileUtils {
	public static Collection<File> findFileInDir(File curDir){
		File[] children = curDir.listFiles();
		Collection<File> files = new ArrayList<File>();
		// missing or unreadable directory: nothing to list
		if(children == null){
			return files;
		}
		for(int i=0;i<children.length;i++){
			if(!children[i].isDirectory()){
				files.add(children[i]);
			}
		}
		return files;
	}
	
	public static Collection<File> findDirInDir(File curDir){
		File[] children = curDir.listFiles();
		Collection<File> dirs = new ArrayList<File>();
		// Same guard as in findFileInDir: an unlistable directory has no subdirectories.
		if(children == null){
			return dirs;
		}
		for(int i=0;i<children.length;i++){
			if(children[i].isDirectory()){
				dirs.add(children[i]);
			}
		}
		return dirs;
	}
	
	/**
	 * Adds a folder's own files before descending into each subfolder, so results come depth-first
	 * with parent files ahead of their children.
	 */
	public static Collection<File> findAllChildFile(File curDir){
		Collection<File> allFile = new ArrayList<File>();
		Collection<File> fileList = findFileInDir(curDir);
		allFile.addAll(fileList);
		Collection<File> dirList = findDirInDir(curDir);
		Iterator<File> it = dirList.iterator();
		while(it.hasNext()){
			File childDir = it.next();
			Collection<File> childFileList = findAllChildFile(childDir);
			allFile.addAll(childFileList);
		}
		return allFile;
	} 
	
	/**
	 * Prints each file's path and name under a fixed local folder.
	 */
	public static void main(String[] args) {
		File currDir = new File("D:\\uploadMetadata");
		Collection<File> allFile = FindFileUtils.findAllChildFile(currDir);
		Iterator<File> it = allFile.iterator();
		while(it.hasNext()){
			File f = it.next();
			System.out.println(f.getPath()+":"+f.getName());
		}
	}
}
