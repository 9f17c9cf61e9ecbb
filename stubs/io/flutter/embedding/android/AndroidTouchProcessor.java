// Stand-in for the Flutter embedding's touch forwarder: with no engine renderer there is nothing to forward to.
package io.flutter.embedding.android;

public class AndroidTouchProcessor {
}
