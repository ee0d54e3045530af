/* Stand-in for the platform's server: reads a multipart/form-data request body (an uploaded file with its fields). */
package server;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Multipart {

	/** the parts of body: a part with a filename goes to files, the others to params */
	static void parse(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files)
			throws UnsupportedEncodingException {
		String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
		// ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged
		String all = new String(body, "ISO-8859-1");
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String head = part.substring(0, end);
			String content = part.substring(end + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = attribute(head, "name");
			if (name == null) {
				continue;
			}
			if (attribute(head, "filename") != null) {
				files.put(name, content.getBytes("ISO-8859-1"));
			} else {
				params.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
			}
		}
	}

	/** name="value" in a part's Content-Disposition */
	private static String attribute(String head, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}
}
