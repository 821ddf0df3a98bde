/*
 * Stores and loads a single Java-serialized object per file. Writing ensures the directory and
 * file exist, then serializes through writeObject. Reading checks that the file exists, then
 * deserializes through readObject. Failures are caught and printed: reads then return null, and
 * writes stop without telling the caller. The closeQuietly overloads close streams in finally
 * blocks, ignore null, and print rather than throw on close errors.
 */
package com.rentalor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;

public class ObjectFileUtils {
	/**
	 * 从文件中读取Object对象
	 * @param file
	 * @return	返回文件存储的object对象,如果异常返回null
	 */
	public static Object readObject(File file){
		ObjectInputStream objIn = null;
		Object result = null;
		try {
			// The file must hold data written by an ObjectOutputStream, as writeObject produces; a
			// corrupt or incompatible file ends with null.
			objIn = new ObjectInputStream(new FileInputStream(file));
			result = objIn.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeQuietly(objIn);
		}
		return result;
	}
	/**
	 * 从文件中读取Object对象
	 * @param fileDir
	 * @return	返回文件存储的object对象,如果异常返回null
	 */
	public static Object readObjectFromDir(File fileDir, String fileName){
		Object result = null;
		try {
			File file = new File(fileDir, fileName);
			// A missing file returns null without trying to read it or printing anything.
			if(file.exists()) {
				result = readObject(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}	
	/**
	 * 关闭输入流
	 * @param is
	 */
	public static void closeQuietly(InputStream is){
		if(is != null){
		     try {
		             is.close();
		     } catch (IOException e) {
		    	 e.printStackTrace();
		     }
		}
	}
	/**
	 * 关闭输出流
	 * @param out
	 */
	public static void closeQuietly(OutputStream out){
		if(out != null){
		     try {
		             out.close();
		     } catch (IOException e) {
		    	 e.printStackTrace();
		     }
		}
	}	
	/**
	 * 关闭输入流
	 * @param reader
	 */
	public static void closeQuietly(Reader reader){
		if(reader != null){
		     try {
		    	 reader.close();
		     } catch (IOException e) {
		    	 e.printStackTrace();
		     }
		}
	}
	/**
	 * 根据object对象写入到文件中
	 * @param obj	对象
	 * @param file	文件
	 */
	public static void writeObject(Object obj,File file){
		ObjectOutputStream os = null;
		try {
			// FileOutputStream replaces any earlier content, so the file holds only this one
			// object.
			os = new ObjectOutputStream(new FileOutputStream(file));
			os.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			closeQuietly(os);
		}
	}
	/**
	 * 根据object对象写入到文件中
	 * @param obj	对象
	 * @param fileDir	文件所在目录
	 */
	public static void writeObjectToDir(Object obj,File fileDir, String fileName){
		try {
			File file = new File(fileDir, fileName);
			// Missing parent directories are created first so that createNewFile below can
			// succeed.
			if(!fileDir.exists()) {
				fileDir.mkdirs();
			}
			if(!file.exists()) {
				file.createNewFile();
			}
			writeObject(obj, file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
