/*
 * String helpers that pair Base64 with a repeating-key XOR. toX XORs a string with a key and
 * Base64-encodes the result; fromX decodes the Base64 and XORs again with the same key. The class
 * also holds an encoded constant and two product id names.
 */
package in.dalralin.megadictionnaireinfo.app;

import android.util.Base64;

public final class BillingUtils {

    static final String developerKey = "KywkK2cdKCIuDg4cKAwEJlAbHiEuPCMjLChhNCg9VCgoJAklLgYiL28yKiwNAA4xXx0HLwokD1g0N0IIKxl4FSwqLy0hEVczKi4bKislLg09BgsPQDUcIBZcBSBsPyVbBStSHTI3FSUlL3sPHwIrUVwNXwcLHxsIJw4ZCgYGGD9ZFjUnDVc1GhpADS80HBMPJi5UFTxYHTkAIitXLwRdDTwvVF8pHjFXVRURAEIMJwYEPBlGdiFbWSE/MztwLTc0Aj0aLFcJHiZUUB5GRgQbKyMDNQVcGw45Gi4sHhRSLAxiMyQPOzkVJ3EgHTFCL1QrWBhJCB8laycoPg1CMiZ4CF0vBVt2IBsrNlEqPWQcDRpUGTYDcRc8MVpeRlolIgwwDBwdMzw8PzNQVRAMORAQXF41WxgkICUEagYfJSMqJDoXNlQqMRpjKRUdEQZbX2UfBAU/K1YYJUwdFioYYiRAKA4BVRxiBQglBispJQFUJBlaC3waBzcBJiwHa1hZBjoaCxoJIywwKC4=";


    public static final String SKU_PREMIUM = "premium";
    public static final String SKU_REMOVE_ADS = "remove_ads";

    static String fromX(String in_str, String key){
        // Because XOR with the same key undoes itself, this reverses toX given the key toX used.
        return x(new String(Base64.decode(in_str, Base64.DEFAULT)), key);
    }

    static String toX(String in_str, String key){
        return new String(Base64.encode(x(in_str, key).getBytes(), Base64.DEFAULT) );
    }

    // XORs every char of in_str with the key, repeating the key as needed
    static String x(String in_str,String key){
        char[] str_arr = in_str.toCharArray();
        char[] key_arr = key.toCharArray();
        int str_len = str_arr.length;
        int k_len = key_arr.length;
        int i=0;
        char[] out =  new char[str_len];

        while(i<str_len){
            // With a one-char key of value 1, "AB" becomes "@C", since 'A'^1 is '@' and 'B'^1 is
            // 'C'. An empty key makes i%k_len divide by zero as soon as in_str has a char.
            out[i] = (char)(str_arr[i] ^ key_arr[i%k_len]);
            i++;
        }
        return new String(out);
    }
}
