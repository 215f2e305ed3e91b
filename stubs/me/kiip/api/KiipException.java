// Stand-in for the Kiip SDK (a rewards service): a request that failed.
package me.kiip.api;

public class KiipException extends Exception {
}
