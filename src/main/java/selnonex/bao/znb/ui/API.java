/*
 * Holds the config endpoint and the static ad switches that SplashActivity_GG fills from the
 * server reply, and wraps the two GET requests that fetch them.
 */
package selnonex.bao.znb.ui;

import java.util.HashMap;
import java.util.Map;

public class API {
	public static final String Base = "http://adqq.adconfig.example/url/yuming.html";


	/**
	 * These defaults stay in place until a config reply is parsed; GGKS and kpkS are then passed
	 * to the splash ad as its app id and position id.
	 */
	public static String GGKS =" ";//广告开启
	public static String hfKS = "";//横幅开启
	public static String kpkS = "";//开屏开启
	public static String cpks = " ";//插屏开启
	public static long TIMe = 90000;//点后时间间隔
	public static void getDomain(Okhttp.Objectcallback handler) { //获取域名
		Map<String, String> map = new HashMap<String, String>();
		Okhttp.get(Base, map, handler);
	}
	public static void getAdConfig(String URL ,Okhttp.Objectcallback handler) { //广告
		Okhttp.get(URL, null, handler);
	}

}
