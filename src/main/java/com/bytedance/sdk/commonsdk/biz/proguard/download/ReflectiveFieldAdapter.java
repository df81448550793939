/*
 * Deserializes one field of a bean. It picks a value deserializer, either cached from the field's
 * declared type or computed per call when the owner is a parameterized type, and reads the value.
 * It then hands the value to a pending reference-resolution task, stores it in a map when there is
 * no target object, or writes it with setValue.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

public final class ReflectiveFieldAdapter extends BaseDeserializer {
	
	public Deserializer valueAdapter;
	
	public ReflectiveFieldAdapter(Class<?> clazz, ParserConfig config){
		super(clazz, config);
	}

	/**
	 * Lazily cached: the registry passed on the first call decides the adapter, and later calls
	 * return that adapter whatever registry they pass.
	 */
	public final Deserializer getValueAdapter(DeserializerRegistry config) {
		if(valueAdapter == null)
			valueAdapter =  config.getDeserializer(fieldInfo.fieldClass, fieldInfo.fieldType);

		return valueAdapter;
	}

	@Override
	public final void parseField(JsonParser serial, Object object, Type fieldType, Map<String, Object> map) {
		Deserializer fieldValueDeserilizer = getValueAdapter(serial.config);
		Type fieldValueType = fieldInfo.fieldType;
		// With a parameterized owner, the field type is re-resolved; for example, T in Box<T> read
		// as Box<String> becomes String. A deserializer for that concrete type is used for this
		// call only; the cached adapter is left as it is.
		if (fieldType instanceof ParameterizedType) {
			ParameterizedType parameterizedType = (ParameterizedType) fieldType;
			if (serial.context != null)
				serial.context.type = parameterizedType;
			fieldValueType = ParserConfig.getFieldType(clazz, parameterizedType, fieldValueType);
			fieldValueDeserilizer = serial.config.getTypeDeserializer(fieldValueType);
		}
		// When the resolved field type is itself generic, its type arguments are run through
		// TypeUtils against the owner's actual arguments. If that reports true, the type is
		// rebuilt with the same raw and owner types around actualArgs.
		if (fieldValueType instanceof ParameterizedType && fieldType instanceof ParameterizedType) {
			Type[] actualArgs = ((ParameterizedType) fieldValueType).getActualTypeArguments();
			ParameterizedType fieldParametrizedType = (ParameterizedType) fieldType;
			Type rawClass = fieldParametrizedType.getRawType();
			if (rawClass instanceof Class<?>) {
				Class<?> rawClazz = (Class<?>) rawClass;
				TypeVariable<?>[] arguments = rawClazz.getTypeParameters();
				boolean isAllGeneric = TypeUtils.resolveTypeArguments(actualArgs, arguments, fieldParametrizedType.getActualTypeArguments());
				if (isAllGeneric)
					fieldValueType = new ParameterizedTypeImpl(actualArgs, ((ParameterizedType) fieldValueType).getOwnerType(),
					    ((ParameterizedType) fieldValueType).getRawType());
			}
		}

		Object value = null;
		String fieldName = fieldInfo.format;
		// A field with a format and a context-aware deserializer goes through the format-aware
		// static path; every other field is read with the field name.
		if (fieldName != null && fieldValueDeserilizer instanceof ContextDeserializer) {
			value = ContextDeserializer.deserializeWithFormat(serial, fieldValueType, fieldName);
		} else {
			value = fieldValueDeserilizer.deserialize(serial, fieldValueType, fieldInfo.name);
		}

		// Status 1 means the value just read is a reference still to be resolved. The last task is
		// pointed at this adapter and the owner context so the field is set later, the status is
		// reset, and nothing is written now.
		if (serial.resolveStatus == 1) {
			JsonParser.ResolveTask resolution = serial.getLastResolveTask();
			resolution.fieldDeserializer = this;
			resolution.ownerContext = serial.context;
			serial.resolveStatus = 0;
			return;
		}

		// With no target object, for example when the owner is read into a map, the value is
		// stored under the field name.
		if (object == null) {
			map.put(fieldInfo.name, value);
			return;
		}

		// A null for a byte, short, float or double field is skipped, so the field keeps its
		// default. Nulls for every other field class still reach setValue.
		if (value == null) {
			Class<?> fieldClass = fieldInfo.fieldClass;
			if (fieldClass == byte.class || fieldClass == short.class) {
				return;
			}
			if (fieldClass == float.class || fieldClass == double.class) {
				return;
			}
		}
		setValue(object, value);
	}
}
