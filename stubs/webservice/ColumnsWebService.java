// Working replacement of the columns web service (WebServiceForCol.asmx, WebServiceForMobileApp.asmx and /images/)
// that the app calls and that can't be had here. It answers every call from data.txt beside it and from what
// earlier calls changed (likes, comments, members), and each picture with the one of its kind in images/ beside
// it. It listens on 127.0.0.1:80, and with https on 443 (the build's self-signed certificate in target/tls), the
// only place it takes log-ins; a hosts file points the app's host names here. Run it alone, after a build, with:
// java stubs/webservice/ColumnsWebService.java
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public class ColumnsWebService {
	static final String NS = "http://tempuri.org/";
	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	static HttpServer server;
	static HttpsServer httpsServer;

	final Map<String, String> sources = new HashMap<String, String>();
	final List<String[]> writers = new ArrayList<String[]>();
	final List<String[]> columns = new ArrayList<String[]>();
	final List<String[]> members = new ArrayList<String[]>();
	final Set<String> likes = new HashSet<String>();
	final List<String[]> comments = new ArrayList<String[]>();
	final List<String[]> newsComments = new ArrayList<String[]>();
	final Set<String> images = new HashSet<String>();

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Columns web service on http://127.0.0.1:80/ and https://127.0.0.1:443/");
	}

	/** Starts the service once for this process. */
	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		final ColumnsWebService service = new ColumnsWebService("stubs/webservice/data.txt");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/tls/server.p12")) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer listener : new HttpServer[] { server, httpsServer }) {
			listener.createContext("/", exchange -> service.handle(exchange));
			listener.setExecutor(Executors.newCachedThreadPool(runnable -> {
				Thread thread = new Thread(runnable, "columns-web-service");
				thread.setDaemon(true);
				return thread;
			}));
			listener.start();
		}
	}

	/** Stops the service, as when the server can't be reached. */
	public static synchronized void stop() {
		server.stop(0);
		httpsServer.stop(0);
		server = null;
	}

	ColumnsWebService(String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			String[] record = java.util.Arrays.copyOfRange(f, 1, f.length);
			switch (f[0]) {
			case "source": sources.put(f[1], f[2]); break;
			case "writer": writers.add(record); images.add(f[4]); break;
			case "column":
				columns.add(record);
				images.add("colImages/" + f[6]);
				for (String more : f[7].split(","))
					images.add("colImages/" + more);
				Matcher scan = Pattern.compile("/images/([^\"]+)").matcher(f[5]);
				while (scan.find())
					images.add(scan.group(1));
				break;
			case "member": members.add(record); images.add(f[5]); break;
			case "like": likes.add(f[1] + "|" + f[2]); break;
			case "comment": comments.add(record); break;
			case "newscomment": newsComments.add(record); break;
			default: throw new IOException("Unknown record: " + line);
			}
		}
		images.remove("");
		images.remove("colImages/");
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.startsWith("/images/")) {
				String image = path.substring("/images/".length());
				if (!images.contains(image)) {
					reply(exchange, 404, "text/plain", new byte[0]);
					return;
				}
				reply(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/webservice/images", image.split("/")[0] + ".png")));
			} else if (path.endsWith("/newColComment") || path.endsWith("/newNewsComment")) {
				Map<String, String> form = new HashMap<String, String>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				String answer = path.endsWith("/newColComment")
						? "<boolean xmlns=\"" + NS + "\">" + addComment(comments, column(form.get("colId")) != null, form.get("colId"), form) + "</boolean>"
						: "<string xmlns=\"" + NS + "\">" + (addComment(newsComments, true, form.get("newsId"), form) ? "Done" : "Invalid") + "</string>";
				reply(exchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + answer).getBytes(StandardCharsets.UTF_8));
			} else {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
						.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
				Element op = child(body.getFirstChild());
				Map<String, String> args = new HashMap<String, String>();
				for (Element arg = child(op.getFirstChild()); arg != null; arg = child(arg.getNextSibling()))
					args.put(arg.getLocalName(), arg.getTextContent());
				String name = op.getLocalName();
				if (name.equals("validateUser") && !(exchange instanceof HttpsExchange)) {
					reply(exchange, 403, "text/plain", "Log-ins are taken over https only".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String result = path.endsWith("/WebServiceForCol.asmx") ? columnsCall(name, args)
						: path.endsWith("/WebServiceForMobileApp.asmx") ? memberCall(name, args) : null;
				if (result == null) {
					reply(exchange, 404, "text/plain", ("No operation " + name + " at " + path).getBytes(StandardCharsets.UTF_8));
					return;
				}
				String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
						+ "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + result + "</" + name + "Result></"
						+ name + "Response></soap:Body></soap:Envelope>";
				reply(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	String columnsCall(String name, Map<String, String> a) {
		switch (name) {
		case "getTop15": return page(a.get("userId"), null, null, null, 15);
		case "getTop15More": return page(a.get("userId"), null, null, a.get("lastColId"), 15);
		case "getColsBySource": return page(a.get("userId"), a.get("sourceId"), null, null, 15);
		case "getColsBySourceMore": return page(a.get("userId"), a.get("sourceId"), null, a.get("id"), 15);
		case "getTop10ByWriter": return page(a.get("userId"), null, a.get("writerId"), null, 10);
		case "getTop10ByWriterMore": return page(a.get("userId"), null, a.get("writerId"), a.get("lastColId"), 10);
		case "getTop20Writers": return writers(0);
		case "getTop20WritersMore": return writers(Integer.parseInt(a.get("lastWriterId")));
		case "getTotalLikesComments":
			return likeCount(a.get("colId")) + "," + commentCount(a.get("colId"));
		case "newColLike":
			if (column(a.get("colId")) == null || member(a.get("userId")) == null)
				return "false";
			String like = a.get("colId") + "|" + a.get("userId");
			if (!likes.remove(like))
				likes.add(like);
			return "true";
		case "getAllColComments":
			StringBuilder xml = new StringBuilder();
			for (String[] c : comments) {
				String[] m = member(c[1]);
				if (c[0].equals(a.get("colId")))
					xml.append("<ColComment>").append(el("userName", m[1])).append(el("imgName", m[4]))
							.append(el("Comment", c[2])).append("</ColComment>");
			}
			return xml.toString();
		default: return null;
		}
	}

	String memberCall(String name, Map<String, String> a) {
		switch (name) {
		case "validateUser":
			for (String[] m : members) {
				if (m[2].equalsIgnoreCase(a.get("email")) && !m[6].isEmpty() && m[6].equals(a.get("password")))
					return el("string", "true") + el("string", m[0]);
			}
			return el("string", "false") + el("string", "0");
		case "getMemberById":
			String[] m = member(a.get("memberId"));
			if (m == null)
				return "";
			return el("Id", m[0]) + el("Name", m[1]) + el("Email", m[2]) + el("Mobile", m[3]) + el("Image", m[4])
					+ el("FacebookId", m[7]) + el("HasPassword", String.valueOf(!m[6].isEmpty()))
					+ el("Likes", String.valueOf(likes.stream().filter(l -> l.endsWith("|" + m[0])).count()))
					+ el("Comments", String.valueOf(comments.stream().filter(c -> c[1].equals(m[0])).count()))
					+ el("NewsComments", String.valueOf(newsComments.stream().filter(c -> c[1].equals(m[0])).count()))
					+ el("Gender", m[5]);
		case "forgetPassword":
			for (String[] member : members) {
				if (member[2].equalsIgnoreCase(a.get("email")) && !member[6].isEmpty()) {
					System.out.println("Mail to " + member[2] + ": your Urdu Columns password is " + member[6]);
					return "Done";
				}
				if (member[2].equalsIgnoreCase(a.get("email")) && !member[7].isEmpty())
					return "facebook";
			}
			return "NotFound";
		case "FacebookConect":
			for (String[] member : members) {
				if (member[7].equals(a.get("facebook_id")) || member[2].equalsIgnoreCase(a.get("email"))) {
					member[7] = a.get("facebook_id");
					return el("string", "exist") + el("string", member[0]);
				}
			}
			String id = String.valueOf(Integer.parseInt(members.get(members.size() - 1)[0]) + 1);
			members.add(new String[] { id, a.get("name"), a.get("email"), "", "", a.get("gender"), "", a.get("facebook_id") });
			return el("string", "new") + el("string", id);
		case "getCommentsByNewsId":
			StringBuilder xml = new StringBuilder();
			int count = 0;
			for (String[] c : newsComments) {
				if (c[0].equals(a.get("newsId"))) {
					String[] member = member(c[1]);
					xml.append("<NewsComment>").append(el("userName", member[1])).append(el("userImage", member[4]))
							.append(el("comment", c[2])).append("</NewsComment>");
					count++;
				}
			}
			return el("Count", String.valueOf(count)) + "<Comments>" + xml + "</Comments>";
		default: return null;
		}
	}

	/** Columns newest first, of one newspaper or columnist when given, older than lastId when given. */
	String page(String userId, String sourceId, String writerId, String lastId, int size) {
		StringBuilder xml = new StringBuilder();
		List<String[]> list = new ArrayList<String[]>(columns);
		list.sort((x, y) -> Integer.parseInt(y[0]) - Integer.parseInt(x[0]));
		int n = 0;
		for (String[] c : list) {
			String[] w = writer(c[1]);
			if (n == size || (sourceId != null && !sourceId.equals(w[2])) || (writerId != null && !writerId.equals(c[1]))
					|| (lastId != null && Integer.parseInt(c[0]) >= Integer.parseInt(lastId)))
				continue;
			n++;
			StringBuilder more = new StringBuilder();
			for (String image : c[6].split(",")) {
				if (!image.isEmpty())
					more.append("<NewsImage>").append(el("newsImageURL", image)).append("</NewsImage>");
			}
			xml.append("<ColumnData>").append(el("Id", c[0])).append(el("Title", c[3])).append(el("WriterId", c[1]))
					.append(el("WriterName", w[1])).append(el("WriterImage", w[3])).append(el("WriterTitle", w[5]))
					.append(el("writerIsUrdu", w[4])).append(el("source", sources.get(w[2]))).append(el("Date", c[2]))
					.append(el("Details", c[4])).append(el("Image", c[5])).append(el("IsUrdu", w[4]))
					.append(el("totalLikes", String.valueOf(likeCount(c[0]))))
					.append(el("totalComments", String.valueOf(commentCount(c[0]))))
					.append(el("IsLike", String.valueOf(likes.contains(c[0] + "|" + userId))))
					.append("<otherImages>").append(more).append("</otherImages></ColumnData>");
		}
		return xml.toString();
	}

	/** The 20 columnists that follow lastId, by id. */
	String writers(int lastId) {
		StringBuilder xml = new StringBuilder();
		int n = 0;
		for (String[] w : writers) {
			if (Integer.parseInt(w[0]) <= lastId || n == 20)
				continue;
			n++;
			xml.append("<Writer>").append(el("Id", w[0])).append(el("WriterName", w[1])).append(el("WriterSourceId", w[2]))
					.append(el("WriterSourceName", sources.get(w[2]))).append(el("WriterImage", w[3]))
					.append(el("IsUrdu", w[4])).append(el("Title", w[5])).append("</Writer>");
		}
		return xml.toString();
	}

	boolean addComment(List<String[]> list, boolean exists, String id, Map<String, String> form) {
		if (!exists || member(form.get("userId")) == null || form.get("comment") == null || form.get("comment").isEmpty())
			return false;
		list.add(new String[] { id, form.get("userId"), form.get("comment") });
		return true;
	}

	long likeCount(String colId) {
		return likes.stream().filter(l -> l.startsWith(colId + "|")).count();
	}

	long commentCount(String colId) {
		return comments.stream().filter(c -> c[0].equals(colId)).count();
	}

	String[] column(String id) {
		return find(columns, id);
	}

	String[] writer(String id) {
		return find(writers, id);
	}

	String[] member(String id) {
		return find(members, id);
	}

	static String[] find(List<String[]> list, String id) {
		for (String[] record : list) {
			if (record[0].equals(id))
				return record;
		}
		return null;
	}

	static String el(String name, String value) {
		return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}

	static Element child(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return (Element) node;
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		if (!"HEAD".equals(exchange.getRequestMethod()))
			out.write(body);
		out.close();
	}
}
