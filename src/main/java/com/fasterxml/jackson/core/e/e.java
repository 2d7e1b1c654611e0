package com.fasterxml.jackson.core.e;

import com.fasterxml.jackson.core.io.NumberInput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text buffer that holds its content as a shared input array, a string,
 * or a list of filled char segments plus the segment being filled.
 */
public final class e {
   /**
    * Shared empty result for zero-length content, so no new array is made for it.
    */
   static final char[] a = new char[0];
   // supplies and takes back char buffers; may be null
   private final com.fasterxml.jackson.core.util.BufferRecycler b;
   // segment being filled and the number of chars used in it
   private char[] i;
   private int j;
   // whether filled segments are held in f
   private boolean g_3 = false;
   // start in the shared input array (negative when not used)
   private int d;
   // shared input array and its length
   private char[] c;
   private int e;
   // filled segments and their total length
   private ArrayList<char[]> f;
   private int h;
   // cached results
   private String k;
   private char[] l;

   public e(com.fasterxml.jackson.core.util.BufferRecycler recycler) {
      this.b = recycler;
   }

   /**
    * Resets, then hands the current segment back to the recycler. Without a recycler it only
    * resets and keeps the segment for reuse.
    */
   public void a() {
      if(this.b == null) {
         this.b();
      } else if(this.i != null) {
         this.b();
         char[] buf = this.i;
         this.i = null;
         this.b.releaseCharBuffer(2, buf);
      }

   }

   /**
    * Clears every content source. Filled segments are dropped, but the current segment stays for
    * reuse.
    */
   public void b() {
      this.d = -1;
      this.j = 0;
      this.e = 0;
      this.c = null;
      this.k = null;
      this.l = null;
      if(this.g_3) {
         this.o();
      }

   }

   /**
    * Refers to the caller's array without copying it. A non-negative d marks this mode. The first
    * append copies it into an own segment.
    */
   public void a(char[] buf, int offset, int len) {
      this.k = null;
      this.l = null;
      this.c = buf;
      this.d = offset;
      this.e = len;
      if(this.g_3) {
         this.o();
      }

   }

   public void b(char[] buf, int offset, int len) {
      this.c = null;
      this.d = -1;
      this.e = 0;
      this.k = null;
      this.l = null;
      if(this.g_3) {
         this.o();
      } else if(this.i == null) {
         this.i = this.b(len);
      }

      // The copy always starts at index 0 of the current segment, with no filled segments counted.
      this.h = this.j = 0;
      this.c(buf, offset, len);
   }

   public void a(String value) {
      this.c = null;
      this.d = -1;
      this.e = 0;
      this.k = value;
      this.l = null;
      if(this.g_3) {
         this.o();
      }

      this.j = 0;
   }

   /**
    * Without a recycler, allocates at least 1000 chars. For example, 10 gives 1000 and 5000 gives
    * 5000.
    */
   private char[] b(int needed) {
      return this.b != null?this.b.allocCharBuffer(2, needed):new char[Math.max(needed, 1000)];
   }

   /**
    * Only the entries are cleared; the list object is kept for the next overflow.
    */
   private void o() {
      this.g_3 = false;
      this.f.clear();
      this.j = this.h = 0;
   }

   /**
    * Checks the sources in the same priority order as e() and f(), so the length always matches
    * the content returned.
    */
   public int c() {
      if(this.d >= 0) {
         return this.e;
      } else if(this.l != null) {
         return this.l.length;
      } else if(this.k != null) {
         return this.k.length();
      } else {
         return this.h + this.j;
      }
   }

   public int d() {
      return this.d >= 0?this.d:0;
   }

   /**
    * The array may be longer than the content. Only chars from d() for c() chars are valid. With
    * no filled segments, this is the live segment itself.
    */
   public char[] e() {
      if(this.d >= 0) {
         return this.c;
      } else if(this.l != null) {
         return this.l;
      } else if(this.k != null) {
         return this.l = this.k.toCharArray();
      } else {
         return !this.g_3?this.i:this.g();
      }
   }

   public String f() {
      int curr;
      if(this.k == null) {
         if(this.l != null) {
            this.k = new String(this.l);
         } else if(this.d >= 0) {
            if(this.e < 1) {
               return this.k = "";
            }

            this.k = new String(this.c, this.d, this.e);
         } else {
            // With filled segments, h + j presizes the builder.
            curr = this.h;
            int len = this.j;
            if(curr == 0) {
               this.k = len == 0?"":new String(this.i, 0, len);
            } else {
               StringBuilder sb = new StringBuilder(curr + len);
               if(this.f != null) {
                  for(int i = 0; i < this.f.size(); ++i) {
                     char[] curr1 = this.f.get(i);
                     // Filled segments are always full, because their whole length was added to h.
                     sb.append(curr1, 0, curr1.length);
                  }
               }

               sb.append(this.i, 0, this.j);
               this.k = sb.toString();
            }
         }
      }

      return this.k;
   }

   public char[] g() {
      char[] result = this.l;
      if(result == null) {
         this.l = result = this.p();
      }

      return result;
   }

   /**
    * Parses in place where possible and builds the merged copy only when segments exist.
    */
   public BigDecimal h() throws NumberFormatException {
      return this.l != null?NumberInput.parseBigDecimal(this.l):(this.d >= 0 && this.c != null?NumberInput.parseBigDecimal(this.c, this.d, this.e):(this.h == 0 && this.i != null?NumberInput.parseBigDecimal(this.i, 0, this.j):NumberInput.parseBigDecimal(this.g())));
   }

   public double i() throws NumberFormatException {
      return NumberInput.parseDouble(this.f());
   }

   /**
    * Expects a current segment to exist, as after k() or the copying b(...). Shared input is
    * copied first, with room reserved for len more chars.
    */
   public void c(char[] chars, int start, int len) {
      if(this.d >= 0) {
         this.c(len);
      }

      this.k = null;
      this.l = null;
      char[] curr = this.i;
      int max = curr.length - this.j;
      if(max >= len) {
         System.arraycopy(chars, start, curr, this.j, len);
         this.j += len;
      } else {
         if(max > 0) {
            System.arraycopy(chars, start, curr, this.j, max);
            start += max;
            len -= max;
         }

         // Each round moves the full segment to the list. The next one is 1.5 times larger and at
         // least 1000. For example, 1000 used and len 2500 gives 1500, then 2250.
         do {
            this.d(len);
            int amount = Math.min(this.i.length, len);
            System.arraycopy(chars, start, this.i, 0, amount);
            this.j += amount;
            start += amount;
            len -= amount;
         } while(len > 0);
      }

   }

   /**
    * Returns a segment with at least one free slot at index l().
    */
   public char[] j() {
      if(this.d >= 0) {
         this.c(1);
      } else {
         char[] curr = this.i;
         if(curr == null) {
            this.i = this.b(0);
         } else if(this.j >= curr.length) {
            this.d(1);
         }
      }

      return this.i;
   }

   /**
    * Empties all content and returns the current segment, to be filled from index 0. The caller
    * reports the used length through a(int).
    */
   public char[] k() {
      this.d = -1;
      this.j = 0;
      this.e = 0;
      this.c = null;
      this.k = null;
      this.l = null;
      if(this.g_3) {
         this.o();
      }

      char[] curr = this.i;
      if(curr == null) {
         this.i = curr = this.b(0);
      }

      return curr;
   }

   public int l() {
      return this.j;
   }

   public void a(int size) {
      this.j = size;
   }

   /**
    * The segment must be completely filled, since its full length is added to h. Growth is 1.5
    * times, clamped to 1000..262144. For example, 1000 gives 1500 and 200000 gives 262144.
    */
   public char[] m() {
      if(this.f == null) {
         this.f = new ArrayList<>();
      }

      this.g_3 = true;
      this.f.add(this.i);
      int oldLen = this.i.length;
      this.h += oldLen;
      this.j = 0;
      int newLen = oldLen + (oldLen >> 1);
      if(newLen < 1000) {
         newLen = 1000;
      } else if(newLen > 262144) {
         newLen = 262144;
      }

      return this.i = this.e(newLen);
   }

   /**
    * Grows the current segment in place, keeping its content. Past 262144 it grows by a quarter
    * instead, with no cap. For example, 200000 gives 250000.
    */
   public char[] n() {
      char[] curr = this.i;
      int len = curr.length;
      int newLen = len + (len >> 1);
      if(newLen > 262144) {
         newLen = len + (len >> 2);
      }

      return this.i = Arrays.copyOf(curr, newLen);
   }

   @Override
   public String toString() {
      return this.f();
   }

   // Copies the shared input into an own segment with room for needExtra more chars.
   private void c(int needExtra) {
      int sharedLen = this.e;
      this.e = 0;
      char[] inputBuf = this.c;
      this.c = null;
      int start = this.d;
      this.d = -1;
      int needed = sharedLen + needExtra;
      // Reuses the current segment when it already holds the shared chars plus the extra.
      if(this.i == null || needed > this.i.length) {
         this.i = this.b(needed);
      }

      if(sharedLen > 0) {
         System.arraycopy(inputBuf, start, this.i, 0, sharedLen);
      }

      this.h = 0;
      this.j = sharedLen;
   }

   // Moves the current segment to the list and starts a larger one.
   private void d(int minNewSegmentSize) {
      if(this.f == null) {
         this.f = new ArrayList<>();
      }

      char[] curr = this.i;
      this.g_3 = true;
      this.f.add(curr);
      this.h += curr.length;
      this.j = 0;
      int oldLen = curr.length;
      int newLen = oldLen + (oldLen >> 1);
      if(newLen < 1000) {
         newLen = 1000;
      } else if(newLen > 262144) {
         newLen = 262144;
      }

      this.i = this.e(newLen);
   }

   /**
    * Builds a fresh array of exactly c() chars.
    */
   private char[] p() {
      char[] result;
      if(this.k != null) {
         return this.k.toCharArray();
      } else if(this.d >= 0) {
         if(this.e < 1) {
            return a;
         } else {
            if(this.d == 0) {
               result = Arrays.copyOf(this.c, this.e);
            } else {
               result = Arrays.copyOfRange(this.c, this.d, this.d + this.e);
            }

            return result;
         }
      } else {
         int total = this.c();
         if(total < 1) {
            return a;
         } else {
            int offset = 0;
            result = this.e(total);
            if(this.f != null) {
               for(int i = 0; i < this.f.size(); ++i) {
                  char[] curr = this.f.get(i);
                  int currLen = curr.length;
                  System.arraycopy(curr, 0, result, offset, currLen);
                  offset += currLen;
               }
            }

            // The current segment adds only its used j chars.
            System.arraycopy(this.i, 0, result, offset, this.j);
            return result;
         }
      }
   }

   /**
    * Always a fresh array, never taken from the recycler.
    */
   private char[] e(int needed) {
      return new char[needed];
   }
}
