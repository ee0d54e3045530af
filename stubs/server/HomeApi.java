/* Stand-in for the platform's server: the home page's featured product and banners (index.html). */
package server;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeApi {

	static final int BANNERS = 3;

	static void register(StubServer server) {
		server.on("index.html", new StubServer.Api() {
			@Override
			public Object answer(Call call) throws Refusal {
				int type = (int) call.num("type");
				State.Product featured = State.first(call.state.products, p -> p.type == type && p.account_wait > 0);
				if (featured == null) {
					throw Refusal.no("暂无可投资的产品");
				}
				Map<String, Object> data = Call.obj("id", featured.id, "uuid", featured.uuid, "name", featured.name,
						"apr", featured.apr, "lowest_account", featured.lowest_account,
						"time_limit", featured.time_limit, "is_day", featured.is_day,
						"scales", featured.scales, "invest_count", featured.invest_count);
				List<Object> banners = new ArrayList<Object>();
				for (int i = 1; i <= BANNERS; i++) {
					banners.add(Call.obj("pic_path", "http://127.0.0.1:" + StubServer.PORT + "/banner/" + i + ".png"));
				}
				data.put("banner_list", banners);
				return data;
			}
		});
		for (int i = 1; i <= BANNERS; i++) {
			final Color color = new Color(0xE8473A + i * 0x203040);
			server.on("banner/" + i + ".png", new StubServer.Api() {
				@Override
				public Object answer(Call call) throws Refusal {
					return picture(color);
				}
			});
		}
	}

	/** a plain picture of one colour, as a PNG, of a banner's size */
	static StubServer.Page picture(Color color) {
		return picture(color, 750, 300);
	}

	/** a plain picture of one colour, as a PNG */
	static StubServer.Page picture(Color color, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new StubServer.Page("image/png", out.toByteArray());
	}
}
