/*
 * Turns a request subclass's instance fields into an HTTP request by reflection: each non-static
 * field tagged with FieldName becomes either a "&name=value" pair appended to getUrl() or a part
 * in a multipart form body. File values (PostFileInfo or lists of them) are streamed from content
 * URIs when the body is written. Both builders rebuild fieldString, which toString then prints
 * next to the full URL. The listener and Call are only held here for whoever sends the request.
 */
package com.tellarix.requestlib;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public abstract class BaseRequest {
    /**
     * Only ever set to true, when a field holds a PostFileInfo or a List, so it stays true for
     * later builds on the same instance.
     */
    protected boolean hasFile = false;
    private OnRequestListener mListener;
    private Call mCall;
    /**
     * Log-style text of the last getGetTypeUrl or initBody run; replaced at the start of each.
     */
    protected StringBuilder fieldString;

    public OnRequestListener getListener() {
        return mListener;
    }

    public void setListener(OnRequestListener listener) {
        mListener = listener;
    }

    public Call getCall() {
        return mCall;
    }

    public void setCall(Call call) {
        mCall = call;
    }

    public boolean hasFile() {
        return hasFile;
    }

    public abstract String getUrl();

    public boolean isGetType() {
        return false;
    }

    protected RequestBody getRequestBody() {
        MultipartBody.Builder builder = initBody();
        if (builder == null) {
            return null;
        }
        try {
            // OkHttp's build() throws when no part was added, so a subclass with no annotated
            // non-static fields gets null here.
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获得此次接口请求的原型Url
     */
    public String getGetTypeUrl() {
        fieldString = new StringBuilder();
        // Fields are the subclass's own declared fields (any access) plus the public fields its
        // superclass exposes, including inherited ones.
        Class subClass = getClass();
        Class superClass = subClass.getSuperclass();

        Field[] sub = subClass.getDeclaredFields();
        Field[] supers = superClass.getFields();
        Field[] declaredFields = concat(sub, supers);
        if (declaredFields == null || declaredFields.length == 0) {
            return getUrl();
        }
        for (Field field : declaredFields) {
            FieldName field_name = field.getAnnotation(FieldName.class);
            if (field_name == null) {
                continue;
            }
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers)) {
                continue;
            }
            try {
                String name = field_name.value();
                field.setAccessible(true);
                // A null field becomes the text "null".
                String value = String.valueOf(field.get(this));
                // Every pair starts with "&", so a field page=2 on getUrl() "api/list" gives
                // "api/list&page=2".
                fieldString.append("&");
                fieldString.append(name);
                fieldString.append("=");
                fieldString.append(value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return getUrl() + fieldString.toString();
    }

    /**
     * 从子类获取变量注解，添加到体里面
     */
    public MultipartBody.Builder initBody() {
        fieldString = new StringBuilder();
        Class subClass = getClass();
        Class superClass = subClass.getSuperclass();

        Field[] sub = subClass.getDeclaredFields();
        Field[] supers = superClass.getFields();
        Field[] declaredFields = concat(sub, supers);
        if (declaredFields == null || declaredFields.length == 0) {
            return null;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Field field : declaredFields) {
            // Result is discarded; only the FieldName lookup below matters.
            field.getAnnotations();
            FieldName field_name = field.getAnnotation(FieldName.class);
            if (field_name == null) {
                continue;
            }
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers)) {
                continue;
            }
            try {
                String name = field_name.value();
                field.setAccessible(true);
                Object object = field.get(this);
                fieldString.append(name);
                fieldString.append("=");
                // A single file goes in as one part named after the field, using the file's own
                // name as filename.
                if (object instanceof PostFileInfo) {
                    hasFile = true;
                    PostFileInfo postFileInfo = (PostFileInfo) object;
                    builder.addFormDataPart(name, postFileInfo.name, getFileRequestBody(postFileInfo.uri));
                    fieldString.append(postFileInfo.name);
                } else if (object instanceof List<?>) {
                    // Set even when the list is empty or all its entries are skipped.
                    hasFile = true;
                    List<Object> datalist = (List<Object>) object;
                    fieldString.append("(");
                    for (int i = 0; i < datalist.size(); i++) {
                        // Every list element is cast to PostFileInfo; entries with a null uri add
                        // no part and no text.
                        PostFileInfo postFileInfo = (PostFileInfo) datalist.get(i);
                        if (postFileInfo.uri == null) {
                            continue;
                        }
                        // List files share one part name with "[]" appended, e.g. "photos[]", once
                        // per file.
                        builder.addFormDataPart(name + "[]", postFileInfo.name, getFileRequestBody(postFileInfo.uri));
                        fieldString.append(postFileInfo.name);
                        fieldString.append(",");
                    }
                    fieldString.append(")");
                } else {
                    builder.addFormDataPart(name, String.valueOf(object));
                    fieldString.append(String.valueOf(object));
                }
                fieldString.append(",");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Drops the trailing comma from the last field: fields a=1 and files with p1,p2 give
        // "a=1,files=(p1,p2,)", the inner comma staying.
        if (fieldString.length() > 0) {
            fieldString.delete(fieldString.length() - 1, fieldString.length());
        }
        return builder;
    }

    public RequestBody getFileRequestBody(final Uri uri) {
        // Nothing is read here; the URI is opened only when OkHttp writes the body, and again on
        // every write.
        RequestBody requestBody = new RequestBody() {

            @Override
            public MediaType contentType() {
                return MediaType.parse("multipart/form-data");
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                Source source = null;
                InputStream inputStream = null;
                try {
                    // Needs RequestManager's context to be set before the body is sent.
                    inputStream = RequestManager.getInstance().getContext().getContentResolver().openInputStream(uri);
                    source = Okio.source(inputStream);
                    bufferedSink.writeAll(source);
                } finally {
                    // The Okio source and the stream are both closed, even when the copy throws.
                    Util.closeQuietly(source);
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }
        };
        return requestBody;
    }

    @Override
    public String toString() {
        // Relative paths get RequestManager.BASE_URL prepended; text starting with "http" is
        // treated as already absolute.
        if (getUrl().startsWith("http")) {
            return getUrl() + "   " + fieldString.toString();
        } else {
            return RequestManager.BASE_URL + getUrl() + "   " + fieldString.toString();
        }
    }

    public <T> T[] concat(T[] first, T[] second) {
        // The copy keeps first's array type and length first.length + second.length; second's
        // elements are then written after first's.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
