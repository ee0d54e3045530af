/* Stand-in for the platform's server: a request the server refuses, with the message the app shows. */
package server;

public class Refusal extends Exception {

	private static final long serialVersionUID = 1L;

	/** res_code of a refusal */
	static final int REFUSED = 0;
	/** res_code of an expired or unknown login token */
	static final int OVERDUE = -1;

	final int code;

	Refusal(int code, String msg) {
		super(msg);
		this.code = code;
	}

	static Refusal no(String msg) {
		return new Refusal(REFUSED, msg);
	}
}
