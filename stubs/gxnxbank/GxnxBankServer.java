// Stand-in for Guangxi Rural Credit's TCP interface: answers 1004S (history detail) and 5001S (receipt create)
// from the transactions of a data file, one a line: accNo|yyyyMMdd|serSeqNo|amount|cdFlag|recAcctNo|recAcctName.
package gxnxbank;

import com.google.common.base.Splitter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class GxnxBankServer {
    private static final Charset GBK = Charset.forName("GBK");
    private final List<String[]> transactions = new ArrayList<>();

    public GxnxBankServer(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                transactions.add(line.split("\\|", -1));
            }
        }
    }

    /** Listens on the loopback address (port 0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    answer(socket);
                } catch (Exception e) {
                    System.err.println("GXNX bank stand-in: " + e);
                }
            }
        }, "gxnx-bank");
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    private void answer(Socket socket) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] head = new byte[8];
        in.readFully(head);
        byte[] body = new byte[Integer.parseInt(new String(head, StandardCharsets.US_ASCII))];
        in.readFully(body);
        Element req = new SAXBuilder().build(new StringReader(new String(body, GBK))).getRootElement().getChild("REQ");
        Element reqHead = req.getChild("REQHEAD");
        String tranCode = reqHead.getChildText("TranCode");
        Element respBody = new Element("RESPBODY");
        String error = "1004S".equals(tranCode) ? history(req.getChild("REQBODY"), respBody)
                : "5001S".equals(tranCode) ? receipt(req.getChild("REQBODY"), respBody)
                : "不支持的交易码: " + tranCode;
        Element respHead = new Element("RESPHEAD");
        add(respHead, "TranCode", tranCode);
        add(respHead, "UserID", reqHead.getChildText("UserID"));
        add(respHead, "TranSeq", reqHead.getChildText("TranSeq"));
        add(respHead, "RspCode", error == null ? "000000" : "999999");
        add(respHead, "RspMsg", error == null ? "交易成功" : error);
        Element root = new Element("GXNXYQ").addContent(new Element("RESP").addContent(respHead).addContent(respBody));
        byte[] reply = new XMLOutputter(Format.getCompactFormat().setEncoding("GBK"))
                .outputString(new Document(root)).getBytes(GBK);
        OutputStream out = socket.getOutputStream();
        out.write(String.format("%08d", reply.length).getBytes(StandardCharsets.US_ASCII));
        out.write(reply);
        out.flush();
    }

    /** 1004S: the account's transactions of BeginDate..EndDate, QryNo of them from the BeginNo-th (1-based). */
    private String history(Element body, Element respBody) {
        String accNo = body.getChildText("AcctNo");
        if (transactions.stream().noneMatch(t -> t[0].equals(accNo))) {
            return "账号不存在: " + accNo;
        }
        String begin = body.getChildText("BeginDate");
        String end = body.getChildText("EndDate");
        List<String[]> found = transactions.stream()
                .filter(t -> t[0].equals(accNo) && t[1].compareTo(begin) >= 0 && t[1].compareTo(end) <= 0).toList();
        int from = Math.min(Integer.parseInt(body.getChildText("BeginNo")) - 1, found.size());
        int to = Math.min(from + Integer.parseInt(body.getChildText("QryNo")), found.size());
        Element mainInf = new Element("MAININF");
        add(mainInf, "SumNo", String.valueOf(found.size()));
        add(mainInf, "RetNo", String.valueOf(to - from));
        Element list = new Element("LIST");
        for (String[] t : found.subList(from, to)) {
            Element param = new Element("PARAM");
            add(param, "RecAcctNo", t[5]);
            add(param, "RecAcctName", t[6]);
            add(param, "TranAmt", t[3]);
            add(param, "CDFlag", t[4]);
            add(param, "SerSeqNo", t[2]);
            add(param, "TranDate", t[1]);
            list.addContent(param);
        }
        respBody.addContent(mainInf);
        if (to > from) { // the bank leaves LIST out of a reply that returns no transaction
            respBody.addContent(list);
        }
        return null;
    }

    /** 5001S: the receipt of one transaction, gzipped, base64 in lines of 76 joined by the two characters \n. */
    private String receipt(Element body, Element respBody) throws IOException {
        String accNo = body.getChildText("AcctNo");
        String date = body.getChildText("TranDate");
        String serSeqNo = body.getChildText("SerSeqNo");
        String[] t = transactions.stream()
                .filter(x -> x[0].equals(accNo) && x[1].equals(date) && x[2].equals(serSeqNo)).findFirst().orElse(null);
        if (t == null) {
            return "回单不存在: " + serSeqNo;
        }
        String text = String.format("广西农信 电子回单%n账号: %s%n交易日期: %s%n流水号: %s%n金额: %s%n借贷标志: %s%n对方账号: %s%n对方户名: %s%n",
                t[0], t[1], t[2], t[3], t[4], t[5], t[6]);
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(text.getBytes(GBK));
        }
        String base64 = Base64.getEncoder().encodeToString(gz.toByteArray());
        add(respBody, "FileName", serSeqNo + ".gz");
        add(respBody, "FileCont", String.join("\\n", Splitter.fixedLength(76).split(base64)));
        return null;
    }

    private static void add(Element parent, String name, String text) {
        parent.addContent(new Element(name).setText(text));
    }

    /** GxnxBankServer PORT DATAFILE */
    public static void main(String[] args) throws Exception {
        int port = new GxnxBankServer(Paths.get(args[1])).start(Integer.parseInt(args[0]));
        System.out.println("GXNX bank stand-in listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
