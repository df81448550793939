package app.ratelimit;

import com.google.gson.reflect.TypeToken;
import com.solvenex.risk.core.task.RiskTaskManager;
import com.solvenex.risk.core.utils.RiskJsonUtil;
import com.solvenex.risk.core.utils.RiskLogUtils;
import com.solvenex.risk.core.utils.RiskSPUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Probes the stored domain list (RiskSPUtils.DOMAINURL, a JSON array of URLs) and keeps the ones
 * that answer, as JSON, under "domain_url_list" (read back by getCheckDomainData).
 */
public class DomainChecker {

    private static final DomainChecker INSTANCE = new DomainChecker();

    public static DomainChecker getInstance() {
        return INSTANCE;
    }

    public void probeDomains() {
        RiskTaskManager.getInstance().runOnThreadPool(() -> {
            List<String> domains = RiskJsonUtil.fromJson(RiskSPUtils.getInstance().getString(RiskSPUtils.DOMAINURL, ""),
                    new TypeToken<List<String>>() {
                    }.getType());
            if (domains == null || domains.isEmpty()) {
                return;
            }
            List<String> reachable = new ArrayList<>();
            for (String domain : domains) {
                if (answers(domain)) {
                    reachable.add(domain);
                }
            }
            RiskSPUtils.getInstance().put("domain_url_list", RiskJsonUtil.toJson(reachable));
        });
    }

    private static boolean answers(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            return conn.getResponseCode() > 0;
        } catch (Exception e) {
            RiskLogUtils.d("probe " + url + " failed: " + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
