/*
 * Builds long IDs from the nanosecond clock shifted left five bits, a counter from 0 to 3 in bits
 * 3–4, and GlobalConfig.servid in bits 0–2. A lock makes the counter update and ID build happen
 * one call at a time.
 */
package com.syderix.sportunion.utils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class IdGenerator {
	/** 系统基准时间*/
	private static long INFOID_FLAG = 1392778962878000000L;
	private final static Lock infoLock = new ReentrantLock();
	
	private static long count = 0;

	/**
	 * 生成ID
	 * 格式：[时间戳][循环计数器 2bit][服务器ID 3bit]
	 * 
	 * @return
	 */
	public static long getId() {
		infoLock.lock();		
		// The counter cycles 1, 2, 3, 0, so calls made within the same nanosecond still differ.
		// For example, a count of 2 and servid 1 give low bits 2<<3|1 = 17.
		count += 1;
		if(count > 3){ 
			count = 0;
		}		
		try {
			// The mask clears the sign bit, so the result is never negative, even when nanoTime is
			// below the base value.
			return ((((System.nanoTime() - INFOID_FLAG) << 5) & 0x7FFFFFFFFFFFFFFFL) | (count << 3) | (GlobalConfig.servid));
		} finally {
			infoLock.unlock();
		}
	}	
	
	public static void main(String[] args) {
		for (int i=0; i<50; i++) {
			System.out.println(getId());
		}
	}
}
