package com.hz.wzsdk.common.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * System DNS with a time limit: a lookup that takes longer than the timeout fails with
 * UnknownHostException instead of blocking the call.
 */
public class XDns implements Dns {
    private final long timeoutSeconds;

    public XDns(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Dns.SYSTEM.lookup(hostname));
        Thread thread = new Thread(task, "XDns-" + hostname);
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            UnknownHostException ex = new UnknownHostException("Unable to resolve host " + hostname);
            ex.initCause(e.getCause());
            throw ex;
        } catch (TimeoutException | InterruptedException e) {
            task.cancel(true);
            UnknownHostException ex = new UnknownHostException("DNS lookup of " + hostname + " timed out");
            ex.initCause(e);
            throw ex;
        }
    }
}
