/*
 * Finds an IPv4 address of this machine by walking every network interface and each of its
 * addresses, and returns the first IPv4 address whose text is not 127.0.0.1.
 */
package com.elsaria.mobilehosp.pay.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IPUtil {

    /**
     * 返回第一个非127.0.0.1的IPv4地址，找不到时返回127.0.0.1
     */
    public static String getLocalIp(){
    	// This default is returned when no other IPv4 address turns up, or when listing the
    	// interfaces fails with a SocketException.
    	String serverIp = "127.0.0.1";
        Enumeration<NetworkInterface> networkInterfaces;
     
        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface ni = networkInterfaces.nextElement();
                Enumeration<InetAddress> nias = ni.getInetAddresses();
                while(nias.hasMoreElements()) {
                    InetAddress ia= nias.nextElement();
                       if (ia != null
                            && ia instanceof Inet4Address
                            && !"127.0.0.1".equals(ia.getHostAddress())) {
                           return ia.getHostAddress();
                       }
                }
            }
        } catch (SocketException e) {
            // 忽略，返回默认地址
        }
        return serverIp;
    } 
		
}
