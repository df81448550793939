// Stand-in for the Kuaishou SDK's load manager: makes content pages.
package com.kwad.sdk.api;

public interface KsLoadManager {
    KsContentPage loadContentPage(KsScene scene);
}
