package com.company.product.direct.util.serialization;

// Implemented by callers of ExtDirectUtils.createGson to read a base type as a concrete class.
public interface RuntimeTypeAdaptor {

    // the base class to adapt
    Class<?> getBaseType();

    // the JSON attribute whose string value names the concrete class, or null when there is none
    String getTypeAttribute();

    // the concrete class for that value; given null when there is no type attribute
    Class<?> getConcreteType(String type);
}
