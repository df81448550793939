package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Parses JSON text with a JsonLexer into maps, lists and plain values. */
public final class JsonParser {
    /** A value that could not be set yet and is finished later. */
    public static final class ResolveTask {
        public final JsonPath context;
        public final String referenceValue;
        public BaseDeserializer fieldDeserializer;
        public JsonPath ownerContext;
        public Collection<Object> collection;
        public int index;

        public ResolveTask(JsonPath context, String referenceValue) {
            this.context = context;
            this.referenceValue = referenceValue;
        }
    }

    public final JsonLexer lexer;
    public final DeserializerRegistry config;
    public JsonPath context;
    /** 1 while the last value read is a reference that still has to be resolved. */
    public int resolveStatus;
    public final List<ResolveTask> resolveTasks = new ArrayList<>();

    public JsonParser(String text, DeserializerRegistry config) {
        this.lexer = new JsonLexer(text);
        this.config = config;
        lexer.nextToken();
    }

    public JsonPath setContext(JsonPath parent, Object object, Object fieldName) {
        context = new JsonPath(parent, object, fieldName);
        return context;
    }

    public void popContext(JsonPath previous) {
        context = previous;
    }

    public ResolveTask getLastResolveTask() {
        return resolveTasks.get(resolveTasks.size() - 1);
    }

    /** A reference read as the last list element is completed once the list is known. */
    @SuppressWarnings("unchecked")
    public void checkListResolve(Collection collection) {
        if (resolveStatus == 1) {
            ResolveTask task = getLastResolveTask();
            task.collection = collection;
            task.index = collection.size() - 1;
            task.ownerContext = context;
            resolveStatus = 0;
        }
    }

    /** Reads the next value: JSONObject, JSONArray, String, Number, Boolean or null. */
    public Object parse(Object fieldName) {
        switch (lexer.token()) {
            case 12: {
                JSONObject object = new JSONObject();
                JsonPath saved = context;
                setContext(saved, object, fieldName);
                lexer.nextToken();
                while (lexer.token() != 13) {
                    if (lexer.token() == 16) {
                        lexer.nextToken();
                        continue;
                    }
                    if (lexer.token() != 4) {
                        throw new JSONException("syntax error, expect field name, but " + TokenNames.name(lexer.token()));
                    }
                    String key = lexer.stringVal();
                    lexer.nextToken();
                    if (lexer.token() != 17) {
                        throw new JSONException("syntax error, expect ':', but " + TokenNames.name(lexer.token()));
                    }
                    lexer.nextToken();
                    int status = resolveStatus;
                    Object value = parse(key);
                    resolveStatus = status;
                    if ("$ref".equals(key) && value instanceof String) {
                        resolveTasks.add(new ResolveTask(saved, (String) value));
                        resolveStatus = 1;
                    }
                    object.put(key, value);
                }
                lexer.nextToken();
                popContext(saved);
                return object;
            }
            case 14: {
                JSONArray array = new JSONArray();
                lexer.nextToken();
                while (lexer.token() != 15) {
                    if (lexer.token() == 16) {
                        lexer.nextToken();
                        continue;
                    }
                    if (lexer.token() == 20) {
                        throw new JSONException("unclosed array");
                    }
                    array.add(parse(array.size()));
                    checkListResolve(array);
                }
                lexer.nextToken();
                return array;
            }
            case 4: {
                String s = lexer.stringVal();
                lexer.nextToken();
                return s;
            }
            case 2:
            case 3: {
                Number n = lexer.numberValue();
                lexer.nextToken();
                return n;
            }
            case 6:
                lexer.nextToken();
                return Boolean.TRUE;
            case 7:
                lexer.nextToken();
                return Boolean.FALSE;
            case 8:
                lexer.nextToken();
                return null;
            default:
                throw new JSONException("syntax error, " + TokenNames.name(lexer.token()) + ", pos " + lexer.pos);
        }
    }
}
