/*
 * Headers sent with every API request. The map is shared and mutable: a token saved after device
 * login is put into it and every later request carries it.
 */
package alnera.ru.common.data.api;

import java.util.HashMap;
import java.util.Map;

public class ApiClientConfig {

    private final Map<String, String> headersMap;

    public ApiClientConfig(Map<String, String> headersMap) {
        this.headersMap = new HashMap<>(headersMap);
    }

    public ApiClientConfig() {
        this(new HashMap<>());
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }
}
