// Stand-in for the banner's click listener (com.youth.banner, not served; the callers use its shrunk
// name): told the position of the image that was tapped.
package com.youth.banner.a;

public interface b_2 {
    void a(int position);
}
