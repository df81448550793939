// Stand-in for the fl.saas ad SDK's banner class (the app only checks ad objects against it).
package com.fl.saas.solvenex;

public class YdBanner {
}
