/*
 * Downloads remote search settings and a product-page script and keeps them in the onLineConfig
 * preference store, with built-in defaults for anything not yet stored. loadOnLineConfigIfNeeded
 * starts the config request; OnLineConfigCallback saves the search and point-store URLs and calls
 * fetchGoodsPageJs, whose JsContentCallback saves the script and calls clearTasks. The two
 * RequestSession fields are the only loading state: a load counts as running while either is
 * non-null, so a new one starts only after a callback or release clears them. The getters read
 * stored values on demand and put the search key into URL templates.
 */
package com.valrabex.zhekoudaquan.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentalor.http.RequestSession;
import com.rentalor.http.params.HttpParams;
import com.rentalor.prefs.PreferenceStore;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.launcher.OnLineConfig;
import com.valrabex.zhekoudaquan.bean.launcher.WebSearch;

import java.util.List;

/**
 * 拉取并存储搜索相关配置，包括url等
 */
public class SearchConfig {

    /**
     * Single shared instance, created by getInstance with the first Context passed; later Contexts
     * are ignored until release.
     */
    private static SearchConfig instance;
    /**
     * Backs every stored value; saveOnLineConfig and saveGoodsPageJs write it, and all getters
     * read it.
     */
    private PreferenceStore configStore;
    //在onLineConfig.xml配置文件中的key
    private final String searchTitleDefaultKey = "searchTitleDefault";
    /**
     * Keys for the default, per-shop and point-store values; the default URL and title are always
     * written together from the same entry.
     */
    private final String searchUrlDefaultKey = "searchUrlDefault";
    private final String searchUrlTaobaoKey = "searchUrlTaobao";
    private final String searchUrlTmallKey = "searchUrlTmall";
    private final String searchUrlJingdongKey = "searchUrlJingdong";
    private final String goodsPageContentJsKey = "goodsPageContentJs";
    private final String pointStoreUrlKey = "pointStoreUrl";
    //taobao的搜索页面搜索路径
    private final String taobaoSearchTemplate = "https://s.m.taobao.com/h5?q=[search_key]";
    //天猫的搜索页面搜索路径
    private final String tmallSearchTemplate = "https://s.m.tmall.com/m/search.htm?q=[search_key]";
    //jd的搜索页面搜索路径
    private final String jdSearchTemplate = "http://m.jd.com/ware/search.action?keyword=[search_key]";
    /**
     * Literal token replaced by the search key, in both stored URLs and the built-in templates;
     * every occurrence is replaced.
     */
    private final String searchKeyPlaceholder = "[search_key]";
    //下面是拉取数据的线程
    private RequestSession jsLoadTask;
    /**
     * Both references stay set from the start of a load until clearTasks, and isLoading only
     * checks whether they are null, not whether a request is still running.
     */
    private RequestSession configLoadTask;

    public static SearchConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SearchConfig(context);
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            // Cancels any running request before the instance is dropped; the next getInstance
            // builds a fresh one that reads the same preference file.
            instance.cancelAll();
            instance = null;
        }
    }

    private SearchConfig(Context context) {
        // Settings live in a preference file, so stored values outlive this instance and the
        // process.
        configStore = new PreferenceStore(context, "onLineConfig");
    }

    /**
     * 保存拉取的联网数据到本地
     */
    void saveOnLineConfig(OnLineConfig onLineConfig) {
        // All URL writes go through one editor and one commit, so they land together; the script
        // is stored separately by saveGoodsPageJs.
        SharedPreferences.Editor editor = configStore.openEditor();
        saveSearchUrls(editor, onLineConfig.getWeb_search());
        savePointStoreUrl(editor, onLineConfig.getCredit_mall_url());
        editor.commit();
    }

    //保存搜索关键字链接
    private void saveSearchUrls(SharedPreferences.Editor editor, List<WebSearch> list) {
        // A null or empty list writes nothing, leaving any previously stored URLs in place.
        if (!CollectionUtils.isEmpty(list)) {
            WebSearch webSearch;
            for (int i = 0; i < list.size(); i++) {
                webSearch = list.get(i);
                // Each entry fills at most one shop key, the first of the three checks that
                // matches; entries are applied in list order, so a later entry for the same shop
                // overwrites an earlier one.
                if (webSearch.isTaobao()) {
                    editor.putString(searchUrlTaobaoKey, webSearch.getUrl());
                } else if (webSearch.isTmall()) {
                    editor.putString(searchUrlTmallKey, webSearch.getUrl());
                } else if (webSearch.isJingdong()) {
                    editor.putString(searchUrlJingdongKey, webSearch.getUrl());
                }
                // The default check is separate from the shop checks, so one entry can fill both:
                // for [A: first shop, default; B: second shop], A's URL goes under the first-shop
                // key and the default key, A's title becomes the default title, and B's URL goes
                // under the second-shop key.
                if (webSearch.isDefault()) {
                    editor.putString(searchUrlDefaultKey, webSearch.getUrl());
                    editor.putString(searchTitleDefaultKey, webSearch.getTitle());
                }
            }
        }
    }

    final void saveGoodsPageJs(String jsContent) {
        // Null is stored as an empty string, which getGoodsPageJs treats as absent and answers
        // with the built-in script.
        configStore.putString(goodsPageContentJsKey, StringUtils.nullToEmpty(jsContent));
    }

    private void savePointStoreUrl(SharedPreferences.Editor editor, String url) {
        editor.putString(pointStoreUrlKey, url);
    }

    /**
     * 当请求同步数据成功后，紧接着拉取js文本内容
     */
    final void fetchGoodsPageJs(String urlJs) {
        // Replaces jsLoadTask while configLoadTask is still set, so isLoading stays true across
        // both stages until JsContentCallback clears them.
        jsLoadTask = new RequestSession();
        jsLoadTask.setRequest(HttpParams.fromUrl(urlJs));
        jsLoadTask.setCallback(new JsContentCallback(this));
        jsLoadTask.execute();
    }

    private void cancelAll() {
        // The only path that cancels requests; used by release.
        cancelTasks();
    }

    public void loadOnLineConfigIfNeeded() {
        // Skips when either task reference is set, so repeated calls during a load start no second
        // request.
        if (isLoading()) return;
        fetchOnLineConfig();
    }

    private void fetchOnLineConfig() {
        configLoadTask = new RequestSession();
        configLoadTask.setRequest(AppApi.initRequest());
        // OnLineConfig.class is handed to the callback, which casts the success response to that
        // type.
        configLoadTask.setCallback(new OnLineConfigCallback(this, OnLineConfig.class));
        configLoadTask.execute();
    }

    //返回true时，说明已经有线程去拉取js或配置文件了
    private boolean isLoading() {
        return this.configLoadTask != null || this.jsLoadTask != null;
    }

    /**
     * 如果还在从服务器拉取数据中，将其取消掉
     */
    private void cancelTasks() {
        // Only running sessions are cancelled; finished ones are simply dropped by clearTasks
        // below.
        if (this.configLoadTask != null && this.configLoadTask.isRunning()) {
            this.configLoadTask.cancel();
        }
        if (this.jsLoadTask != null && this.jsLoadTask.isRunning()) {
            this.jsLoadTask.cancel();
        }
        clearTasks();
    }

    /**
     * 当任务拉取完毕或被取消掉后，将任务置空
     */
    final void clearTasks() {
        // Called by both callbacks and by cancelTasks; afterwards isLoading is false and the next
        // loadOnLineConfigIfNeeded starts a new load.
        this.configLoadTask = null;
        this.jsLoadTask = null;
    }

    /**
     * Built-in script used when no downloaded one is stored. btGetPageContent(device) checks the
     * page URL against three product-page patterns (codes 1 to 3, else -1). While price or image
     * elements are missing it retries every 100 ms, and after 30 calls it gives up with empty
     * values. It keeps the part of the price before any '-' (12.50-20.00 becomes 12.50), strips
     * most non-numeric characters, cuts the picture URL after '.jpg' and rebuilds a short product
     * URL. For 'ios' it returns the JSON result; for 'android' it passes it to
     * androidHandler.callbackResult.
     */
    private String getDefaultGoodsPageJs() {
        return "var btCount = 0;\n" +
                "\n" +
                "function btGetPageContent(device){\n" +
                "\tif(!device) return null;\n" +
                "\tvar res = {status: 0};\n" +
                "\tvar url = window.location.href;\n" +
                "\tvar uRes = btCheckUrl(url);\n" +
                "\tif(uRes > 0){\n" +
                "\t\tvar data = {};\n" +
                "\t\tbtCount ++;\n" +
                "\t\tif(btCount <= 30){\n" +
                "\t\t\tswitch(uRes){\n" +
                "\t\t\t\tcase 1:\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar itemPriceLine = document.getElementById('item-price-line');\n" +
                "\t\t\t\t\tif(!itemPriceLine){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar orange = itemPriceLine.getElementsByClassName('orange');\n" +
                "\t\t\t\t\tvar orangeInner = orange[0].innerHTML;\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<span class=\"lp\">/g,'');\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<\\/span>/g,'');\n" +
                "\t\t\t\t\tdata.price = orangeInner;\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar dtSlider = document.getElementsByClassName('dt-slider');\n" +
                "\t\t\t\t\tif(!dtSlider || dtSlider.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  dtSlider[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 2:\n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar sPrice = document.getElementById('s-price');\n" +
                "\t\t\t\t\tif(!sPrice){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar priceOrigin = sPrice.getElementsByClassName('price-origin');\n" +
                "\t\t\t\t\tif(priceOrigin && priceOrigin.length > 0){\n" +
                "\t\t\t\t\t\tdata.price = priceOrigin[0].innerHTML;\n" +
                "\t\t\t\t\t}\n" +
                "\n" +
                "\t\t\t\t\tvar muiPriceInteger = sPrice.getElementsByClassName('mui-price-integer');\n" +
                "\t\t\t\t\tif(muiPriceInteger && muiPriceInteger.length>0){\n" +
                "\t\t\t\t\t\tdata.price = muiPriceInteger[0].innerHTML;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar scroller = document.getElementsByClassName('scroller');\n" +
                "\t\t\t\t\tif(!scroller || scroller.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  scroller[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 3: \n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar price = document.getElementById('price');\n" +
                "\t\t\t\t\tif(!price){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tdata.price = price.innerHTML;\n" +
                "\t\t\t\n" +
                "\t\t\t\t\tvar imgSlider = document.getElementById('imgSlider');\n" +
                "\t\t\t\t\tif(!imgSlider){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  imgSlider.getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t}\n" +
                "\t\t}else{\n" +
                "\t\t\tdata.price = '';\n" +
                "\t\t\tdata.pic = '';\n" +
                "\t\t}\n" +
                "\t\tdata.price = data.price.split('-')[0];\n" +
                "\t\tdata.price = data.price.replace(/[^{0-9|\\.}]/g,'');\n" +
                "\t\tif(data.pic){\n" +
                "\t\t\tdata.pic = data.pic.substring(0,data.pic.indexOf('.jpg')+4);\n" +
                "\t\t}\n" +
                "\t\tdata.url = btTransUrl(url);\n" +
                "\t\tres.status = 1;\n" +
                "\t\tres.data = data;\n" +
                "\t}\n" +
                "\tres = JSON.stringify(res);\n" +
                "\tif(device == 'ios'){\n" +
                "\t\treturn res;\n" +
                "\t}else if(device == 'android'){\n" +
                "\t\tandroidHandler.callbackResult(res);\n" +
                "\t}\n" +
                "}\n" +
                "\n" +
                "var BTtaobaoUrlReg = 'h5.m.taobao.com/awp/core/detail.htm';\n" +
                "\n" +
                "var BTtmallUrlReg = 'detail.m.tmall.com/item.htm';\n" +
                "\n" +
                "var BTjdUrlReg = 'item.m.jd.com/product/';\n" +
                "\n" +
                "function btCheckUrl(url){\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\treturn 1;\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\treturn 2;\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\treturn 3;\n" +
                "\t}\n" +
                "\treturn -1;\n" +
                "}\n" +
                "\n" +
                "function btTransUrl(url){\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/id=[^&]+&/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\titemId = itemId.replace('&','');\n" +
                "\t\t\treturn 'http://h5.m.taobao.com/awp/core/detail.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/id=[^&]+&/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\titemId = itemId.replace('&','');\n" +
                "\t\t\treturn 'http://detail.m.tmall.com/item.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/product\\/.+\\.html/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].replace('product/','');\n" +
                "\t\t\titemId = itemId.replace('.html','');\n" +
                "\t\t\treturn 'http://item.m.jd.com/product/'+itemId+'.html';\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\treturn url;\n" +
                "}\n";
    }

    public String getDefaultSearchTitle() {
        // Empty string until a config entry marked default has been saved.
        return configStore.getString(searchTitleDefaultKey, "");
    }

    public String getDefaultSearchUrl(String searchKey) {
        //从配置文件中，拉取默认的搜索路径
        String url = configStore.getString(searchUrlDefaultKey, taobaoSearchTemplate);
        // Falls back to the first built-in template when nothing is stored; a null key becomes
        // empty, and the key is inserted as given, so key shoes turns ...q=[search_key] into
        // ...q=shoes.
        url = url.replace(searchKeyPlaceholder, StringUtils.nullToEmpty(searchKey));
        return StringUtils.nullToEmpty(url);
    }

    public String getTaobaoSearchUrl(String searchKey) {
        //从配置文件中，拉取淘宝的搜索路径
        String url = configStore.getString(searchUrlTaobaoKey, taobaoSearchTemplate);
        // Same scheme as getDefaultSearchUrl, using the first shop's stored URL with the same
        // template as fallback.
        url = url.replace(searchKeyPlaceholder, StringUtils.nullToEmpty(searchKey));
        return StringUtils.nullToEmpty(url);
    }

    public String getTmallSearchUrl(String searchKey) {
        //从配置文件中，拉取天猫的搜索路径
        String url = configStore.getString(searchUrlTmallKey, tmallSearchTemplate);
        // Same scheme, with the second shop's key and template.
        url = url.replace(searchKeyPlaceholder, StringUtils.nullToEmpty(searchKey));
        return StringUtils.nullToEmpty(url);
    }

    public String getJdSearchUrl(String searchKey) {
        //从配置文件中，拉取京东的搜索路径
        String url = configStore.getString(searchUrlJingdongKey, jdSearchTemplate);
        // Same scheme, with the third shop's key and template.
        url = url.replace(searchKeyPlaceholder, StringUtils.nullToEmpty(searchKey));
        return StringUtils.nullToEmpty(url);
    }

    /**
     * 优先从配置文件中，拉取js代码
     */
    public String getGoodsPageJs() {
        String js = configStore.getString(goodsPageContentJsKey, "");
        // Trimming first means a stored value of only whitespace also falls back to the built-in
        // script.
        js = StringUtils.trimToEmpty(js);
        //js为空时，获取默认的js
        if (StringUtils.isEmpty(js)) {
            return getDefaultGoodsPageJs();
        }
        return js;
    }

    public String getPointStoreUrl() {
        // Empty string until the first config has been saved.
        return configStore.getString(pointStoreUrlKey, "");
    }

}
