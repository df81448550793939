/*
 * Turns a JSON array in the lexer's token stream into a Java collection or array field value. The
 * constructor fixes the element type once, from the array's component type or the collection's
 * item type. deserialize is the entry point: it handles the empty cases, builds the buffer, and
 * wraps parseArray in a parser context push and pop. parseArray first resolves a generic element
 * type against the caller's declared type and picks an element deserializer. It then reads
 * elements until the closing bracket. The element deserializer is cached in a shared field and
 * reused by later calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class CollectionDeserializer extends BaseDeserializer {

    /**
     * Element type fixed at construction: the component type for array classes, otherwise
     * TypeUtils.getCollectionItemType of parserConfig.type. It may still be a TypeVariable or a
     * ParameterizedType, which parseArray resolves per call.
     */
    public final Type itemType;

    /**
     * True only when parserConfig.clazz is a Java array class; it makes deserialize collect into a
     * JSONArray and convert the result to a typed array.
     */
    public final boolean isArray;

    /**
     * Shared element deserializer; when it is null, parseArray looks one up and stores it here, so
     * later calls start from it.
     */
    public Deserializer itemDeserializer;

    public CollectionDeserializer(Class<?> cls, ParserConfig parserConfig) {
        super(cls, parserConfig);
        Type type = parserConfig.type;
        Class<?> clazz = parserConfig.clazz;
        // Array classes take the early return so each final field is assigned exactly once on
        // either path.
        if (clazz.isArray()) {
            this.itemType = clazz.getComponentType();
            this.isArray = true;
            return;
        }
        this.itemType = TypeUtils.getCollectionItemType(type);
        this.isArray = false;
    }

    /**
     * Resolves the element type against type, then consumes tokens into collection, passing each
     * element's position as the index argument. For example, with itemType a variable T and type
     * Box<String>, where Box declares T at position 0, the elements are read as String.
     */
    public final void parseArray(JsonParser jsonParser, Type type, Collection collection) {
        int i;
        Deserializer deserializer;
        Type elementType = this.itemType;
        Deserializer cachedDeserializer = this.itemDeserializer;
        if (type instanceof ParameterizedType) {
            if (elementType instanceof TypeVariable) {
                TypeVariable typeVariable = (TypeVariable) elementType;
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Class rawClass = parameterizedType.getRawType() instanceof Class ? (Class) parameterizedType.getRawType() : null;
                // i stays -1 when the raw type is not a Class or declares no parameter with the
                // variable's name; the element type then stays the unresolved variable.
                i = -1;
                if (rawClass != null) {
                    int length = rawClass.getTypeParameters().length;
                    for (int j = 0; j < length; j++) {
                        if (rawClass.getTypeParameters()[j].getName().equals(typeVariable.getName())) {
                            i = j;
                            break;
                        }
                    }
                }
                if (i != -1) {
                    elementType = parameterizedType.getActualTypeArguments()[i];
                    // A different deserializer is fetched only when the resolved type differs from
                    // itemType; it is used for this call and is not stored in itemDeserializer.
                    if (!elementType.equals(this.itemType)) {
                        cachedDeserializer = jsonParser.config.getDeserializer(elementType);
                    }
                }
            } else if (elementType instanceof ParameterizedType) {
                ParameterizedType itemParameterizedType = (ParameterizedType) elementType;
                Type[] actualTypeArguments = itemParameterizedType.getActualTypeArguments();
                // Only single-argument items such as List<T> are rebuilt. For example, itemType
                // List<T> with type Box<Integer> gives List<Integer>.
                if (actualTypeArguments.length == 1 && (actualTypeArguments[0] instanceof TypeVariable)) {
                    TypeVariable typeVariable = (TypeVariable) actualTypeArguments[0];
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    Class rawClass = parameterizedType.getRawType() instanceof Class ? (Class) parameterizedType.getRawType() : null;
                    i = -1;
                    if (rawClass != null) {
                        int length = rawClass.getTypeParameters().length;
                        for (int j = 0; j < length; j++) {
                            if (rawClass.getTypeParameters()[j].getName().equals(typeVariable.getName())) {
                                i = j;
                                break;
                            }
                        }
                    }
                    if (i != -1) {
                        actualTypeArguments[0] = parameterizedType.getActualTypeArguments()[i];
                        elementType = new ParameterizedTypeImpl(actualTypeArguments, itemParameterizedType.getOwnerType(), itemParameterizedType.getRawType());
                    }
                }
            }
            deserializer = cachedDeserializer;
        } else if (!(elementType instanceof TypeVariable) || !(type instanceof Class)) {
            deserializer = cachedDeserializer;
        } else {
            Class cls = (Class) type;
            TypeVariable typeVariable = (TypeVariable) elementType;
            cls.getTypeParameters();
            int length = cls.getTypeParameters().length;
            deserializer = cachedDeserializer;
            for (int j = 0; j < length; j++) {
                TypeVariable declaredVariable = cls.getTypeParameters()[j];
                // A variable with exactly one bound is replaced by it, so T extends Number is read
                // as Number. Several bounds leave the variable as it is.
                if (declaredVariable.getName().equals(typeVariable.getName())) {
                    Type[] bounds = declaredVariable.getBounds();
                    if (bounds.length == 1) {
                        elementType = bounds[0];
                    }
                    break;
                }
            }
        }
        JsonLexer jsonLexer = jsonParser.lexer;
        // The lookup uses the possibly resolved element type and stores the result in the shared
        // field.
        if (deserializer == null) {
            deserializer = jsonParser.config.getDeserializer(elementType);
            this.itemDeserializer = deserializer;
        }
        // Token 14 is the state this method itself sets after consuming '['. The branches peek at
        // the next character and set the token directly. Strings go through scanString and
        // anything else through nextToken.
        if (jsonLexer.token == 14) {
            int index = 0;
            char ch = jsonLexer.ch;
            // Each inline advance moves to the next character; '\u001a' marks the end of the input.
            if (ch == '[') {
                int pos = jsonLexer.pos + 1;
                jsonLexer.pos = pos;
                jsonLexer.ch = pos >= jsonLexer.length ? '\u001a' : jsonLexer.text.charAt(pos);
                jsonLexer.token = 14;
            } else if (ch == '{') {
                int pos = jsonLexer.pos + 1;
                jsonLexer.pos = pos;
                jsonLexer.ch = pos >= jsonLexer.length ? '\u001a' : jsonLexer.text.charAt(pos);
                jsonLexer.token = 12;
            } else if (ch == '\"') {
                jsonLexer.scanString();
            } else if (ch == ']') {
                int pos = jsonLexer.pos + 1;
                jsonLexer.pos = pos;
                jsonLexer.ch = pos >= jsonLexer.length ? '\u001a' : jsonLexer.text.charAt(pos);
                jsonLexer.token = 15;
            } else {
                jsonLexer.nextToken();
            }
            // Comma tokens (16) are skipped, token 15 ends the array, and any other token starts
            // an element. For "[]" the token becomes 15 before the loop, so the collection stays
            // empty.
            while (true) {
                int currentToken = jsonLexer.token;
                if (currentToken == 16) {
                    jsonLexer.nextToken();
                } else if (currentToken == 15) {
                    // A comma right after the closing bracket is consumed here, and token 16 is
                    // set so the caller sees the separator.
                    if (jsonLexer.ch == ',') {
                        int pos = jsonLexer.pos + 1;
                        jsonLexer.pos = pos;
                        jsonLexer.ch = pos < jsonLexer.length ? jsonLexer.text.charAt(pos) : '\u001a';
                        jsonLexer.token = 16;
                        return;
                    }
                    jsonLexer.nextToken();
                    return;
                } else {
                    collection.add(deserializer.deserialize(jsonParser, elementType, index));
                    // When resolveStatus is 1, checkListResolve is run on the collection after
                    // each element is added.
                    if (jsonParser.resolveStatus == 1) {
                        jsonParser.checkListResolve(collection);
                    }
                    // After an element followed by a comma, the next character is pre-scanned the
                    // same way as the first one, then index moves on.
                    if (jsonLexer.token == 16) {
                        char nextCh = jsonLexer.ch;
                        if (nextCh == '[') {
                            int pos = jsonLexer.pos + 1;
                            jsonLexer.pos = pos;
                            jsonLexer.ch = pos >= jsonLexer.length ? '\u001a' : jsonLexer.text.charAt(pos);
                            jsonLexer.token = 14;
                        } else if (nextCh == '{') {
                            int pos = jsonLexer.pos + 1;
                            jsonLexer.pos = pos;
                            jsonLexer.ch = pos >= jsonLexer.length ? '\u001a' : jsonLexer.text.charAt(pos);
                            jsonLexer.token = 12;
                        } else if (nextCh == '\"') {
                            jsonLexer.scanString();
                        } else {
                            jsonLexer.nextToken();
                        }
                    }
                    index++;
                }
            }
        } else if (jsonLexer.token == 12) {
            // A lone object (token 12) becomes a one-element collection with index 0 and no array
            // scanning.
            collection.add(deserializer.deserialize(jsonParser, elementType, 0));
        } else {
            // Any other token is an error; the message names the token and adds the target type
            // when one is given.
            String str = "exepct '[', but " + TokenNames.name(jsonLexer.token);
            if (type != null) {
                str = str + ", type : " + type;
            }
            throw new JSONException(str);
        }
    }

    @Override
    public final void deserialize(JsonParser jsonParser, Object obj, Type type, Map<String, Object> map) {
        JSONArray jsonArray;
        JsonLexer jsonLexer = jsonParser.lexer;
        int token = jsonLexer.token();
        // Token 8, or token 4 whose stringVal is empty, sets the field to null and advances
        // without building a collection.
        if (token == 8 || (token == 4 && jsonLexer.stringVal().length() == 0)) {
            setObject(obj, null);
            jsonLexer.nextToken();
            return;
        }
        // Array fields collect into a JSONArray that knows its component type; collection fields
        // collect into a plain ArrayList.
        Object value = this.isArray ? new JSONArray() : new ArrayList();
        if (this.isArray) {
            jsonArray = (JSONArray) value;
            jsonArray.setComponentType(this.itemType);
        } else {
            jsonArray = null;
        }
        JsonPath jsonPath = jsonParser.context;
        // The context is set to this field before parsing, and the previous context is restored
        // after parseArray returns.
        jsonParser.setContext(jsonPath, obj, fieldInfo.name);
        parseArray(jsonParser, type, (Collection) value);
        jsonParser.popContext(jsonPath);
        if (this.isArray) {
            List list = (List) value;
            // For example, a String[] field with ["a","b"] collects a two-item list, which is
            // copied into a new String[2]. The JSONArray is then linked to that array.
            value = list.toArray((Object[]) Array.newInstance((Class) this.itemType, list.size()));
            jsonArray.setRelatedArray(value);
        }
        if (obj == null) {
            map.put(fieldInfo.name, value);
        } else {
            setObject(obj, value);
        }
    }
}
