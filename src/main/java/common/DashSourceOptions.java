/*
 * Options type for DASH sources that holds no data.
 */
package common;

public class DashSourceOptions {
}
