/*
 * Copies one file's bytes into another through NIO channels, reporting every failure only by
 * printing a stack trace.
 */
package com.rentalor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
	/**
	 * copy文件
	 * @param source
	 * @param target
	 */
	public static void copyFile(File source,File target){
		try {
			// A missing source throws and catches its own exception, so the caller gets no signal
			// and no target is written.
			if(!source.exists()){
				try {
					throw new Exception("操作文件不存在");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				FileInputStream fi;
				try {
					fi = new FileInputStream(source);
					FileChannel in = fi.getChannel();
					FileOutputStream fo = new FileOutputStream(target);
					FileChannel out = fo.getChannel();
					// Transfers in.size() bytes into the target from position 0; FileOutputStream
					// has already created or emptied the target.
					out.transferFrom(in, 0, in.size());
					fi.close();
					fo.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} finally {
		}
	}
	
}
