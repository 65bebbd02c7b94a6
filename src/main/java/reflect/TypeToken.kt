/* Gson's TypeToken under the shortened package the code imports it from. */
package reflect

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>

typealias TypeReference<T> = com.google.gson.reflect.TypeToken<T>
