// Stand-in for the EBG host: sends a message to the bank over TCP and returns the reply's body.
package kd.ebg.egf.common.framework.communication;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;

public class TcpSender {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(TcpSender.class);

    public static String send(String message) {
        EBContext context = EBContext.getContext();
        int timeOutMillis = context.getTimeOut() * 1000;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(context.getIp(), context.getPort()), timeOutMillis);
            socket.setSoTimeout(timeOutMillis);
            socket.getOutputStream().write(message.getBytes(context.getCharset()));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[8];
            in.readFully(head);
            byte[] body = new byte[Integer.parseInt(new String(head, StandardCharsets.US_ASCII).trim())];
            in.readFully(body);
            String response = new String(body, context.getCharset());
            if (!context.isRemoveWriteResponseLog()) {
                logger.info("bank response: {}", response);
            }
            return response;
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException("bank communication failed: " + e);
        }
    }
}
