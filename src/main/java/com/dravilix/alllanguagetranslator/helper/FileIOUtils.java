/*
 * Reads text assets stored AES-encrypted and returns them as decrypted ASCII strings. Each public
 * getter pairs an asset base name with a key built from a Constants prefix plus a string resource.
 * It passes both to readEncryptedAsset, which loads the asset named with a .txt suffix and hands
 * its bytes to decrypt. Any read or cipher failure is logged and yields an empty string rather
 * than an exception.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.util.Log;

import com.dravilix.alllanguagetranslator.R;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils {

    public static String getData(Context context) {
        return readEncryptedAsset(context, "provider", Constants.subjectD+context.getResources().getString(R.string.image));
    }

    /**
     * This variant derives its key from the app_name resource instead of taking the key as a
     * parameter.
     */
    private static String readEncryptedAsset(Context context, String path) {
        String key=Constants.subjectD+context.getResources().getString(R.string.app_name);
        String text = "";
        try {
            InputStream inputStream = context.getAssets().open(path+".txt");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            text = decrypt(key,bytes);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e);
        }catch (Exception e) {
            Log.e("File", e.toString());
        }
        return text;
    }

    private static String readEncryptedAsset(Context context, String path, String key) {
        String text = "";
        try {
            InputStream inputStream = context.getAssets().open(path+".txt");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            text = decrypt(key,bytes);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e);
        }catch (Exception e) {
            Log.e("File", e.toString());
        }
        return text;
    }

    /**
     * The key string must encode to exactly 16 ASCII bytes, an AES-128 key; any other length
     * returns "" without decrypting. The IV is 16 zero bytes, so the asset must have been
     * encrypted with that same key and IV for the padding check in doFinal to pass.
     */
    private static String decrypt(String key, byte[] encryptedData) throws GeneralSecurityException {
        String decryptedString="";
        byte[] keyValue =key.getBytes(StandardCharsets.US_ASCII);
        if (keyValue.length != 16) {
            return decryptedString;
        }
        SecretKeySpec secretKey = new SecretKeySpec(keyValue, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivspec = new IvParameterSpec(new byte[16]);
        cipher.init(Cipher.DECRYPT_MODE, secretKey,ivspec);
        byte[] decryptVal = cipher.doFinal(encryptedData);

        decryptedString = new String(decryptVal, StandardCharsets.US_ASCII   );
        return decryptedString;
    }

    /**
     * Registers an existing JPEG at filePath in the external images collection and stamps
     * DATE_TAKEN with the current time; the image file itself is not written here.
     */
    private static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Uses the oprovider asset with a different Constants prefix and resource, so the two assets
     * are decrypted with independent keys.
     */
    public static String getOData(Context context) {
        return readEncryptedAsset(context, "oprovider",Constants.subjectO+context.getResources().getString(R.string.about_key));
    }
}
