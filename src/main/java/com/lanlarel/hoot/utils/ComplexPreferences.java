/*
 * Stores any object in one SharedPreferences file by turning it into a JSON string with a shared
 * Gson instance, and parses it back on read. Callers get the single instance from
 * getComplexPreferences, stage writes with putObject, and make them durable with commit; null puts
 * and clear commit on their own.
 */
package com.lanlarel.hoot.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ComplexPreferences {
    /**
     * Once set, later getComplexPreferences calls return this instance whatever name or mode they
     * pass.
     */
    private static ComplexPreferences complexPreferences;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private static Gson GSON = new Gson();

    Type objectType = new TypeToken<Object>() {}.getType();

    private ComplexPreferences(Context context, String namePreferences, int mode){
        this.context = context;
        if( namePreferences==null || namePreferences.equals("")){
            namePreferences = "complex_preferences";
        }

        preferences = context.getSharedPreferences(namePreferences, mode);
        editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String namePreferences, int mode){
        if(complexPreferences == null){
            complexPreferences = new ComplexPreferences(context, namePreferences, mode);
        }

        return complexPreferences;
    }

    public ComplexPreferences putObject(String key, Object object){
        // A null object deletes the key and commits at once, before the key is checked.
        if( object == null ){
            editor.remove(key).commit();
            return this;
        }

        //save object even if it's a string
        if(key == null || key.equals("")) {
            throw new IllegalArgumentException("key is empty or null");
        }
        // Only staged in the editor until commit runs; a String is JSON-quoted too, so "hi" is
        // stored as "\"hi\"".
        editor.putString(key, GSON.toJson(object));
        return this;
    }

    public void commit() {
        editor.commit();
    }

    public ComplexPreferences clear(){
        editor.clear();
        editor.commit();
        return this;
    }


    public <T> T getObject(String key, Class<T> classOfT, T defaultValue){
        // The default is returned only when the key is absent; JSON that Gson cannot map to
        // classOfT is rethrown as IllegalArgumentException.
        String gson = preferences.getString(key, null);

        if( gson == null ){
            return defaultValue;
        } else{
            try{
                return GSON.fromJson(gson, classOfT);
            } catch(Exception e){
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
    }

    /**
     * Overload for generic targets, such as a TypeToken list type, that a Class cannot describe.
     */
    public <T> T getObject(String key, Type typeOfT, T defaultValue){
        String gson = preferences.getString(key, null);

        if( gson == null ){
            return defaultValue;
        } else{
            try{
                return GSON.fromJson(gson, typeOfT);
            } catch(Exception e){
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
    }
}
