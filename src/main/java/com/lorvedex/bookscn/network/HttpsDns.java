/*
 * Resolves host names for OkHttp, letting one stored host-to-IP pair override system DNS. The
 * stored list holds the IP first and the host name second. When the requested host equals that
 * name, its IP is returned without any lookup; any other host, or an empty IP, falls through to
 * the system resolver.
 */
package com.lorvedex.bookscn.network;

import com.lorvedex.bookscn.util.StringUtils;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * 自定义DNS
 */

public class HttpsDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<String> ipHost = BooksPreferences.getIpHost();
        List<String> strIps = new ArrayList<>();
        // When the first entry is non-empty, the list must also hold a second entry; a one-entry
        // list throws IndexOutOfBoundsException on get(1).
        if (ipHost != null && ipHost.size() > 0) {
            if (!StringUtils.isStringNull(ipHost.get(0))) {
                if (hostname.equals(ipHost.get(1))) {
                    strIps.add(ipHost.get(0));
                }
            }
        }
        List<InetAddress> ipList;
        if (strIps != null && strIps.size() > 0) {
            ipList = new ArrayList<>();
            for (String ip : strIps) {
                // For an IP literal getByName only parses the text; a malformed stored value can
                // make it throw UnknownHostException, which reaches OkHttp as a failed lookup.
                ipList.add(InetAddress.getByName(ip));
            }
        } else {
            ipList = Dns.SYSTEM.lookup(hostname);
        }
        return ipList;
    }
}
