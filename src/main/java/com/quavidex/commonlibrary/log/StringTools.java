/*
 * Formats bytes as two-digit lowercase hex, with a space after each group of four bytes. An empty
 * array gives "".
 */
package com.quavidex.commonlibrary.log;

public class StringTools {

	public static String byteArrayToString(byte[] byteArray){
		String value="";
		for(int i=0;i<byteArray.length;i++){
			if(i%4==0&&i>0){
				value+=" ";
				// The 0xFF mask maps a signed byte to 0–255, so -85 prints as "ab". Values below
				// 0x10 get a leading zero, so 5 prints as "05". {1,-85,0,16,5} gives "01ab0010
				// 05".
				if((byteArray[i] & 0xFF)<0x10){value+="0";}
				value+=Integer.toHexString( byteArray[i] & 0xFF);
			}else{
				if((byteArray[i] & 0xFF)<0x10){value+="0";}
				value+=Integer.toHexString( byteArray[i] & 0xFF);
			}
		}
		return value;
	}

}
