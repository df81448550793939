/*
 * Serializes objects to JSON text by handing each one to the ObjectSerializer that SerializeConfig
 * picks for its class, writing through a shared JsonWriter. It also holds the state those
 * serializers consult: filter lists created lazily by their getters, an indent level raised and
 * lowered around nested output, an optional date format, and a chain of PathToken contexts. An
 * identity map of seen objects lets writeReference emit $ref markers. setContext must register an
 * object before writeReference can describe it, unless circular-reference detection is disabled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class Parser {
    public final JsonWriter writer;
    public final SerializeConfig config;
    public List<Processor> processors = null;
    public List<SharedThreadState> nameFilters = null;
    public List<Toggleable> preFilters = null;
    public List<AfterFilter> afterFilters = null;
    public List<ValueFilter> valueFilters = null;
    public List<PropertyFilter> propertyFilters = null;
    public DateFormat dateFormat;
    public PathToken context;
    public int indentLevel = 0;
    public String dateFormatPattern;
    public IdentityHashMap<Object, PathToken> references = null;
    public TimeZone timeZone = JsonCore.defaultTimeZone;
    public Locale locale = JsonCore.defaultLocale;

    public Parser() {
        // Uses a JsonWriter with the default generate features and no extra serializer features,
        // plus the global SerializeConfig.
        this(new JsonWriter(null, JsonCore.DEFAULT_GENERATE_FEATURE, SerializerFeature.EMPTY), SerializeConfig.globalInstance);
    }

    public Parser(JsonWriter writer, SerializeConfig config) {
        this.writer = writer;
        this.config = config;
        this.timeZone = JsonCore.defaultTimeZone;
    }

    /**
     * If after-filters exist, non-string objects are first turned into JSON text. Each filter's
     * apply() result then replaces key in turn, so the last filter's value is returned. With no
     * filter list, key comes back unchanged.
     */
    public static Object applyAfterFilters(Parser exs, Object object, Object key) {
        if (exs.afterFilters != null) {
            if (object != null && !(object instanceof String)) {
                object = JsonCore.toJSONString(object);
            }

            AfterFilter filter;
            for(Iterator iterator = exs.afterFilters.iterator(); iterator.hasNext(); key = filter.apply()) {
                filter = (AfterFilter)iterator.next();
            }
        }

        return key;
    }

    /**
     * Returns false at the first pre-filter that is not enabled. Returns true when there are no
     * pre-filters or every one is enabled.
     */
    public final boolean shouldSerialize(Object object) {
        if (this.preFilters == null) {
            return true;
        } else {
            if (object != null && !(object instanceof String)) {
                object = JsonCore.toJSONString(object);
            }

            Iterator iterator = this.preFilters.iterator();

            Toggleable filter;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                filter = (Toggleable)iterator.next();
            } while(filter.isEnabled());

            return false;
        }
    }

    public final List<Toggleable> getPreFilters() {
        if (this.preFilters == null) {
            this.preFilters = new ArrayList();
        }

        return this.preFilters;
    }

    /**
     * With value filters present, a non-string value becomes JSON text, then each filter's
     * process() result replaces it, so the last filter decides. Without filters the value passes
     * through untouched.
     */
    public final Object applyValueFilters(Object value) {
        if (this.valueFilters == null) {
            return value;
        } else {
            if (value != null && !(value instanceof String)) {
                value = JsonCore.toJSONString(value);
            }

            ValueFilter filter;
            for(Iterator iterator = this.valueFilters.iterator(); iterator.hasNext(); value = filter.process()) {
                filter = (ValueFilter)iterator.next();
            }

            return value;
        }
    }

    public final void decrementIndent() {
        --this.indentLevel;
    }

    /**
     * Picks the shortest $ref form, comparing by identity. It writes "@" for the current context's
     * value, ".." for its parent's and "$" for the root's. Any other object gets the path stored
     * for it in references.
     */
    public final void writeReference(Object object) {
        PathToken context = this.context;
        if (object == context.value) {
            this.writer.write("{\"$ref\":\"@\"}");
        } else {
            PathToken refContext = context.parent;
            if (refContext != null && object == refContext.value) {
                this.writer.write("{\"$ref\":\"..\"}");
            } else {
                // walk up to the root context
                while(context.parent != null) {
                    context = context.parent;
                }

                if (object == context.value) {
                    this.writer.write("{\"$ref\":\"$\"}");
                } else {
                    // Requires setContext to have recorded this object earlier; a null map or
                    // missing entry throws NullPointerException.
                    String path = references.get(object).toString();
                    this.writer.write("{\"$ref\":\"");
                    this.writer.write(path);
                    this.writer.write("\"}");
                }
            }
        }

    }

    public final List<AfterFilter> getAfterFilters() {
        if (this.afterFilters == null) {
            this.afterFilters = new ArrayList();
        }

        return this.afterFilters;
    }

    public final List<ValueFilter> getValueFilters() {
        if (this.valueFilters == null) {
            this.valueFilters = new ArrayList();
        }

        return this.valueFilters;
    }

    public final List<PropertyFilter> getPropertyFilters() {
        if (this.propertyFilters == null) {
            this.propertyFilters = new ArrayList();
        }

        return this.propertyFilters;
    }

    /**
     * Builds a SimpleDateFormat from dateFormatPattern, locale and timeZone on first use and
     * caches it. Later changes to those fields do not reach an already built format. Returns null
     * while no pattern is set.
     */
    public final DateFormat getDateFormat() {
        if (this.dateFormat == null) {
            if (this.dateFormatPattern == null) {
                return null;
            }

            this.dateFormat = new SimpleDateFormat(this.dateFormatPattern, this.locale);
            this.dateFormat.setTimeZone(this.timeZone);
        }

        return this.dateFormat;
    }

    /**
     * A null string becomes an empty string under WriteNullStringAsEmpty, otherwise the literal
     * null. Non-null strings use single quotes only when UseSingleQuotes is set.
     */
    public final void writeString(String s) {
        if (s == null) {
            if ((this.writer.features & SerializerFeature.WriteNullStringAsEmpty.mask) != 0) {
                this.writer.writeString("");
            } else {
                this.writer.write("null");
            }

        } else {
            if ((this.writer.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
                this.writer.writeStringWithSingleQuote(s);
            } else {
                this.writer.writeStringWithDoubleQuote(s, '\0', true);
            }

        }
    }

    /**
     * Works like shouldSerialize over property filters: the first filter whose apply() is false
     * ends with false. A missing or empty list gives true.
     */
    public final boolean applyPropertyFilters(Object object) {
        if (this.propertyFilters == null) {
            return true;
        } else {
            Iterator iterator = this.propertyFilters.iterator();

            PropertyFilter filter;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                filter = (PropertyFilter)iterator.next();
                if (object != null && !(object instanceof String)) {
                    object = JsonCore.toJSONString(object);
                }
            } while(filter.apply());

            return false;
        }
    }

    /**
     * Null writes the literal null. Otherwise the class-specific serializer writes the object with
     * no field name or type, and an IOException is rethrown as JSONException.
     */
    public final void writeObject(Object object) {
        if (object == null) {
            this.writer.write("null");
        } else {
            Class clazz = object.getClass();
            ObjectSerializer writer = this.config.getObjectWriter(clazz);

            try {
                writer.write(this, object, null, null);
            } catch (IOException e) {
                throw new JSONException(e.getMessage(), e);
            }
        }

    }

    public final List<SharedThreadState> getNameFilters() {
        if (this.nameFilters == null) {
            this.nameFilters = new ArrayList();
        }

        return this.nameFilters;
    }

    /**
     * Writes a newline (10) followed by one tab (9) per indent level, for example level 2 gives
     * "\n\t\t".
     */
    public final void writeNewLineAndIndent() {
        this.writer.write(10);

        for(int i = 0; i < this.indentLevel; ++i) {
            this.writer.write(9);
        }

    }

    public final List<Processor> getProcessors() {
        if (this.processors == null) {
            this.processors = new ArrayList();
        }

        return this.processors;
    }

    public final String toString() {
        return this.writer.toString();
    }

    public final void incrementIndent() {
        ++this.indentLevel;
    }

    /**
     * Pushes a new PathToken whose parent is the given context and records value in references,
     * keyed by identity. A repeated value overwrites its earlier path. With
     * DisableCircularReferenceDetect set, neither context nor references changes.
     */
    public final void setContext(PathToken context, Object value, Object fieldName) {
        if ((this.writer.features & SerializerFeature.DisableCircularReferenceDetect.mask) == 0) {
            this.context = new PathToken(context, value, fieldName, 0);
            if (this.references == null) {
                this.references = new IdentityHashMap();
            }

            this.references.put(value, this.context);
        }
    }

    public final void configFeature(SerializerFeature feature) {
        this.writer.configure(feature);
    }
}
