package com.wellebex.winner.application.base;

import android.app.Activity;
import android.app.Application;

import com.wellebex.hybrid.HybridEngine;
import com.wellebex.winner.account.TradeAccountManager;
import com.wellebex.winner.config.settings.IndicatorSettings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The application: reads the settings file assets/settings.properties once at start and holds
 * the objects every screen reaches through getInstance().
 */
public class WinnerApplication extends Application {

	private static WinnerApplication instance;

	private Config config;
	private AppConfig appConfig;
	private ParamConfig paramConfig;
	private RuntimeConfig runtimeConfig;
	private TradeSettings tradeSettings;
	private IndicatorSettings settings;
	private ServiceInfo serviceInfo;
	private TradeAccountManager tradeManager;
	private StockManager stockManager;
	private MyStockManager myStockManager;
	private RuntimeData runtimeData;
	private HybridEngine hybridEngine;

	/**
	 * The server time (epoch milliseconds) saved from the quote connection; null until one is
	 * saved.
	 */
	private String savedTime;
	private String lastDate;

	public static WinnerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Properties values = new Properties();
		try {
			Reader reader = new InputStreamReader(getAssets().open("settings.properties"), "UTF-8");
			try {
				values.load(reader);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("assets/settings.properties cannot be read", e);
		}
		config = new Config(values);
		appConfig = new AppConfig(config);
		paramConfig = new ParamConfig(config);
		runtimeConfig = new RuntimeConfig();
		tradeSettings = new TradeSettings(config);
		settings = new IndicatorSettings(this, config);
		serviceInfo = new ServiceInfo(config);
		tradeManager = new TradeAccountManager();
		stockManager = new StockManager();
		myStockManager = new MyStockManager(this);
		runtimeData = new RuntimeData();
	}

	public Config getConfig() {
		return config;
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}

	public ParamConfig getParamConfig() {
		return paramConfig;
	}

	public RuntimeConfig getRuntimeConfig() {
		return runtimeConfig;
	}

	public TradeSettings getTradeSettings() {
		return tradeSettings;
	}

	/** K-line indicator parameters and the quote data-source choices. */
	public IndicatorSettings getSettings() {
		return settings;
	}

	/** 客服热线,短信中心号码等信息 */
	public ServiceInfo getServiceInfo() {
		return serviceInfo;
	}

	/** The trade session: signed in or not, and the current trade account. */
	public TradeAccountManager getTradeManager() {
		return tradeManager;
	}

	/** The list of stocks that previous/next walks on the quote screens. */
	public StockManager getStockManager() {
		return stockManager;
	}

	/** 自选股: watchlist codes, recent browse and sync. */
	public MyStockManager getMyStockManager() {
		return myStockManager;
	}

	public RuntimeData getRuntimeData() {
		return runtimeData;
	}

	/** Creates the hybrid engine; getHybridEngine() returns null before this. */
	public void initHybridEngine() {
		hybridEngine = new HybridEngine();
	}

	public HybridEngine getHybridEngine() {
		return hybridEngine;
	}

	/** Leaves the app from the home screen. */
	public void exitApp(Activity activity) {
		activity.finish();
	}

	public String getSavedTime() {
		return savedTime;
	}

	/** The date (yyyyMMdd) the home screen was last opened on. */
	public void setLastDate(String date) {
		lastDate = date;
	}
}
