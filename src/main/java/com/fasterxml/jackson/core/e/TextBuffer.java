/*
 * Collects text as chars from one of three sources and hands it back as a String, a char array, a
 * BigDecimal or a double. A reset method picks the source: a slice of the caller's array used
 * without copying, a String, or chars copied into the current segment, which spills into a list of
 * full segments when it runs out. Callers can also fill the current segment directly through
 * emptyAndGetCurrentSegment, setCurrentLength and finishCurrentSegment. Results are built on
 * demand and cached in resultString and resultArray, and every reset or append clears both caches.
 * Shared input is copied into an own segment before any write.
 */
package com.fasterxml.jackson.core.e;

import com.fasterxml.jackson.core.io.NumberInput;
import com.fasterxml.jackson.core.util.BufferRecycler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Text buffer that holds its content as a shared input array, a string,
 * or a list of filled char segments plus the segment being filled.
 */
public final class TextBuffer {
   /**
    * Shared empty result for zero-length content, so no new array is made for it.
    */
   static final char[] NO_CHARS = new char[0];
   // supplies and takes back char buffers; may be null
   private final BufferRecycler allocator;
   // segment being filled and the number of chars used in it
   private char[] currentSegment;
   private int currentSize;
   // whether filled segments are held in segments
   private boolean hasSegments = false;
   // start in the shared input array (negative when not used)
   private int inputStart;
   // shared input array and its length
   private char[] inputBuffer;
   private int inputLen;
   // filled segments and their total length
   private ArrayList<char[]> segments;
   private int segmentSize;
   // cached results
   private String resultString;
   /**
    * Every reset, append and emptyAndGetCurrentSegment clears both caches; contentsAsString,
    * contentsAsArray and getTextBuffer fill them lazily.
    */
   private char[] resultArray;

   /**
    * The recycler may be null; buf then allocates plain arrays, and releaseBuffers keeps the
    * segment.
    */
   public TextBuffer(BufferRecycler recycler) {
      this.allocator = recycler;
   }

   /**
    * Resets, then hands the current segment back to the recycler. Without a recycler it only
    * resets and keeps the segment for reuse.
    */
   public void releaseBuffers() {
      if(this.allocator == null) {
         this.resetWithEmpty();
      } else if(this.currentSegment != null) {
         this.resetWithEmpty();
         char[] buf = this.currentSegment;
         // The field is cleared before the release, so the next getCurrentSegment or
         // emptyAndGetCurrentSegment asks buf for a new array instead of reusing the one given
         // back.
         this.currentSegment = null;
         this.allocator.releaseCharBuffer(BufferRecycler.CHAR_TEXT_BUFFER, buf);
      }

   }

   /**
    * Clears every content source. Filled segments are dropped, but the current segment stays for
    * reuse.
    */
   public void resetWithEmpty() {
      // A value of -1 ends shared mode; once segments are cleared, size() reads segmentSize +
      // currentSize, which is then 0.
      this.inputStart = -1;
      this.currentSize = 0;
      this.inputLen = 0;
      this.inputBuffer = null;
      this.resultString = null;
      this.resultArray = null;
      if(this.hasSegments) {
         this.clearSegments();
      }

   }

   /**
    * Refers to the caller's array without copying it. A non-negative inputStart marks this mode. The first
    * append copies it into an own segment.
    */
   public void resetWithShared(char[] buf, int offset, int len) {
      this.resultString = null;
      this.resultArray = null;
      this.inputBuffer = buf;
      this.inputStart = offset;
      this.inputLen = len;
      // The current segment is not cleared; unshare reuses it when it is large enough.
      if(this.hasSegments) {
         this.clearSegments();
      }

   }

   /**
    * Copies len chars from buf, starting at offset, so the caller may reuse its array afterwards.
    */
   public void resetWithCopy(char[] buf, int offset, int len) {
      this.inputBuffer = null;
      this.inputStart = -1;
      this.inputLen = 0;
      this.resultString = null;
      this.resultArray = null;
      if(this.hasSegments) {
         this.clearSegments();
      } else if(this.currentSegment == null) {
         this.currentSegment = this.buf(len);
      }

      // The copy always starts at index 0 of the current segment, with no filled segments counted.
      this.segmentSize = this.currentSize = 0;
      this.append(buf, offset, len);
   }

   /**
    * Keeps the string itself as the content; an array is made only when getTextBuffer or
    * contentsAsArray asks for one.
    */
   public void resetWithString(String value) {
      this.inputBuffer = null;
      this.inputStart = -1;
      this.inputLen = 0;
      this.resultString = value;
      this.resultArray = null;
      if(this.hasSegments) {
         this.clearSegments();
      }

      this.currentSize = 0;
   }

   /**
    * Without a recycler, allocates at least 1000 chars. For example, 10 gives 1000 and 5000 gives
    * 5000.
    */
   private char[] buf(int needed) {
      return this.allocator != null?this.allocator.allocCharBuffer(BufferRecycler.CHAR_TEXT_BUFFER, needed):new char[Math.max(needed, 1000)];
   }

   /**
    * Only the entries are cleared; the list object is kept for the next overflow.
    */
   private void clearSegments() {
      // Called only when hasSegments is true, and expand and finishCurrentSegment create segments
      // whenever they set it, so the list is never null here.
      this.hasSegments = false;
      this.segments.clear();
      this.currentSize = this.segmentSize = 0;
   }

   /**
    * Checks the sources in the same priority order as getTextBuffer(), so the length always matches
    * the content it returns.
    */
   public int size() {
      if(this.inputStart >= 0) {
         return this.inputLen;
      } else if(this.resultArray != null) {
         return this.resultArray.length;
      } else if(this.resultString != null) {
         return this.resultString.length();
      } else {
         // For example, filled segments of 1000 and 1500 plus 200 used chars give 2700.
         return this.segmentSize + this.currentSize;
      }
   }

   /**
    * Only shared input can start past index 0; every other source is read from 0.
    */
   public int getTextOffset() {
      return this.inputStart >= 0?this.inputStart:0;
   }

   /**
    * The array may be longer than the content. Only chars from getTextOffset() for size() chars are valid. With
    * no filled segments, this is the live segment itself.
    */
   public char[] getTextBuffer() {
      if(this.inputStart >= 0) {
         return this.inputBuffer;
      } else if(this.resultArray != null) {
         return this.resultArray;
      } else if(this.resultString != null) {
         // The string's chars are cached in resultArray, so later calls return the same array.
         return this.resultArray = this.resultString.toCharArray();
      } else {
         // With filled segments, the content is merged into one array, which contentsAsArray
         // caches.
         return !this.hasSegments?this.currentSegment:this.contentsAsArray();
      }
   }

   public String contentsAsString() {
      int segLen;
      // A cached string is returned as is; otherwise it is built once from the first source found
      // and kept until the next change.
      if(this.resultString == null) {
         if(this.resultArray != null) {
            this.resultString = new String(this.resultArray);
         } else if(this.inputStart >= 0) {
            // Empty shared input gives the empty string without touching the array.
            if(this.inputLen < 1) {
               return this.resultString = "";
            }

            this.resultString = new String(this.inputBuffer, this.inputStart, this.inputLen);
         } else {
            // With filled segments, segmentSize + currentSize presizes the builder.
            segLen = this.segmentSize;
            int currLen = this.currentSize;
            // Without filled segments, the string comes straight from the used part of the current
            // segment.
            if(segLen == 0) {
               this.resultString = currLen == 0?"":new String(this.currentSegment, 0, currLen);
            } else {
               StringBuilder sb = new StringBuilder(segLen + currLen);
               if(this.segments != null) {
                  for(int i = 0; i < this.segments.size(); ++i) {
                     char[] curr = this.segments.get(i);
                     // Filled segments are always full, because their whole length was added to segmentSize.
                     sb.append(curr, 0, curr.length);
                  }
               }

               sb.append(this.currentSegment, 0, this.currentSize);
               this.resultString = sb.toString();
            }
         }
      }

      return this.resultString;
   }

   public char[] contentsAsArray() {
      char[] result = this.resultArray;
      // Until the next reset or append, every call returns the same cached array, so a change made
      // to it shows up in later results.
      if(result == null) {
         this.resultArray = result = this.resultArray();
      }

      return result;
   }

   /**
    * Parses in place where possible and builds the merged copy only when segments exist.
    */
   public BigDecimal contentsAsDecimal() throws NumberFormatException {
      // Tries in order the cached array, the shared slice, the used part of a lone current
      // segment, and last contentsAsArray, whose merged copy is cached as a side effect.
      return this.resultArray != null?NumberInput.parseBigDecimal(this.resultArray):(this.inputStart >= 0 && this.inputBuffer != null?NumberInput.parseBigDecimal(this.inputBuffer, this.inputStart, this.inputLen):(this.segmentSize == 0 && this.currentSegment != null?NumberInput.parseBigDecimal(this.currentSegment, 0, this.currentSize):NumberInput.parseBigDecimal(this.contentsAsArray())));
   }

   public double contentsAsDouble() throws NumberFormatException {
      // Goes through contentsAsString, so the string is cached for later calls.
      return NumberInput.parseDouble(this.contentsAsString());
   }

   /**
    * Expects a current segment to exist, as after emptyAndGetCurrentSegment() or resetWithCopy(...). Shared input is
    * copied first, with room reserved for len more chars.
    */
   public void append(char[] chars, int start, int len) {
      if(this.inputStart >= 0) {
         this.unshare(len);
      }

      // Both caches are dropped first, since they would no longer match the content.
      this.resultString = null;
      this.resultArray = null;
      char[] curr = this.currentSegment;
      int max = curr.length - this.currentSize;
      // For example, a 1000-char segment with 900 used takes len 50 here in one copy.
      if(max >= len) {
         System.arraycopy(chars, start, curr, this.currentSize, len);
         this.currentSize += len;
      } else {
         // Topping up the current segment first means every segment moved to the list is full,
         // which the merging code relies on when it copies whole segments.
         if(max > 0) {
            System.arraycopy(chars, start, curr, this.currentSize, max);
            start += max;
            len -= max;
         }

         // Each round moves the full segment to the list. The next one is 1.5 times larger and at
         // least 1000. For example, 1000 used and len 2500 gives 1500, then 2250.
         do {
            this.expand(len);
            // A new segment may be shorter than what remains, so the copy is capped at its length
            // and the loop runs again.
            int amount = Math.min(this.currentSegment.length, len);
            System.arraycopy(chars, start, this.currentSegment, 0, amount);
            this.currentSize += amount;
            start += amount;
            len -= amount;
         } while(len > 0);
      }

   }

   /**
    * Returns a segment with at least one free slot at index getCurrentSegmentSize().
    */
   public char[] getCurrentSegment() {
      if(this.inputStart >= 0) {
         // Shared input is first copied into an own segment, leaving currentSize at its length and
         // at least one free slot after it.
         this.unshare(1);
      } else {
         char[] curr = this.currentSegment;
         if(curr == null) {
            // buf(0) gets whatever the recycler gives for a request of 0, or 1000 chars without a
            // recycler.
            this.currentSegment = this.buf(0);
         } else if(this.currentSize >= curr.length) {
            // A full segment moves to the list and a new, empty one takes its place.
            this.expand(1);
         }
      }

      return this.currentSegment;
   }

   /**
    * Empties all content and returns the current segment, to be filled from index 0. The caller
    * reports the used length through setCurrentLength(int).
    */
   public char[] emptyAndGetCurrentSegment() {
      this.inputStart = -1;
      this.currentSize = 0;
      this.inputLen = 0;
      this.inputBuffer = null;
      this.resultString = null;
      this.resultArray = null;
      if(this.hasSegments) {
         this.clearSegments();
      }

      // Old chars may remain in the segment; only currentSize 0 marks it empty.
      char[] curr = this.currentSegment;
      if(curr == null) {
         this.currentSegment = curr = this.buf(0);
      }

      return curr;
   }

   /**
    * Counts only the current segment; size() adds the filled segments.
    */
   public int getCurrentSegmentSize() {
      return this.currentSize;
   }

   /**
    * The size must lie between 0 and the current segment's length, since the merging code copies
    * that many chars from it.
    */
   public void setCurrentLength(int size) {
      this.currentSize = size;
   }

   /**
    * The segment must be completely filled, since its full length is added to segmentSize. Growth is 1.5
    * times, clamped to 1000..262144. For example, 1000 gives 1500 and 200000 gives 262144.
    */
   public char[] finishCurrentSegment() {
      // The list is created on the first spill and kept afterwards, as clearSegments only empties
      // it.
      if(this.segments == null) {
         this.segments = new ArrayList<>();
      }

      this.hasSegments = true;
      this.segments.add(this.currentSegment);
      int oldLen = this.currentSegment.length;
      this.segmentSize += oldLen;
      this.currentSize = 0;
      int newLen = oldLen + (oldLen >> 1);
      if(newLen < 1000) {
         newLen = 1000;
      } else if(newLen > 262144) {
         newLen = 262144;
      }

      return this.currentSegment = this.carr(newLen);
   }

   /**
    * Grows the current segment in place, keeping its content. Past 262144 it grows by a quarter
    * instead, with no cap. For example, 200000 gives 250000.
    */
   public char[] expandCurrentSegment() {
      char[] curr = this.currentSegment;
      int len = curr.length;
      int newLen = len + (len >> 1);
      if(newLen > 262144) {
         newLen = len + (len >> 2);
      }

      // Arrays.copyOf keeps the used chars at their indexes, so currentSize stays valid and
      // nothing moves to the list.
      return this.currentSegment = Arrays.copyOf(curr, newLen);
   }

   @Override
   public String toString() {
      // Same as contentsAsString, including its caching.
      return this.contentsAsString();
   }

   // Copies the shared input into an own segment with room for needExtra more chars.
   private void unshare(int needExtra) {
      int sharedLen = this.inputLen;
      // The shared fields are cleared as they are read, so afterwards the segments hold the only
      // content.
      this.inputLen = 0;
      char[] inputBuf = this.inputBuffer;
      this.inputBuffer = null;
      int start = this.inputStart;
      this.inputStart = -1;
      int needed = sharedLen + needExtra;
      // Reuses the current segment when it already holds the shared chars plus the extra.
      if(this.currentSegment == null || needed > this.currentSegment.length) {
         this.currentSegment = this.buf(needed);
      }

      // With empty shared input nothing is copied, but the segment is still prepared.
      if(sharedLen > 0) {
         System.arraycopy(inputBuf, start, this.currentSegment, 0, sharedLen);
      }

      // For example, shared length 40 and needExtra 10 ask for 50 chars and leave currentSize at
      // 40, with no filled segments.
      this.segmentSize = 0;
      this.currentSize = sharedLen;
   }

   // Moves the current segment to the list and starts a larger one.
   private void expand(int minNewSegmentSize) {
      if(this.segments == null) {
         this.segments = new ArrayList<>();
      }

      char[] curr = this.currentSegment;
      this.hasSegments = true;
      this.segments.add(curr);
      this.segmentSize += curr.length;
      this.currentSize = 0;
      int oldLen = curr.length;
      // For example, 600 gives 900, raised to 1000, and 200000 gives 300000, cut to 262144.
      int newLen = oldLen + (oldLen >> 1);
      if(newLen < 1000) {
         newLen = 1000;
      } else if(newLen > 262144) {
         newLen = 262144;
      }

      this.currentSegment = this.carr(newLen);
   }

   /**
    * Builds a fresh array of exactly size() chars.
    */
   private char[] resultArray() {
      char[] result;
      if(this.resultString != null) {
         // A fresh copy on each call; contentsAsArray caches it.
         return this.resultString.toCharArray();
      } else if(this.inputStart >= 0) {
         if(this.inputLen < 1) {
            return NO_CHARS;
         } else {
            // From offset 0 a prefix copy is enough; otherwise the slice from inputStart to
            // inputStart + inputLen is copied.
            if(this.inputStart == 0) {
               result = Arrays.copyOf(this.inputBuffer, this.inputLen);
            } else {
               result = Arrays.copyOfRange(this.inputBuffer, this.inputStart, this.inputStart + this.inputLen);
            }

            return result;
         }
      } else {
         // No shared input or string is present here, so size() reads segmentSize + currentSize.
         int total = this.size();
         if(total < 1) {
            return NO_CHARS;
         } else {
            int offset = 0;
            result = this.carr(total);
            // Filled segments are copied whole and in order, each moving offset on by its length.
            if(this.segments != null) {
               for(int i = 0; i < this.segments.size(); ++i) {
                  char[] curr = this.segments.get(i);
                  int currLen = curr.length;
                  System.arraycopy(curr, 0, result, offset, currLen);
                  offset += currLen;
               }
            }

            // The current segment adds only its used currentSize chars.
            System.arraycopy(this.currentSegment, 0, result, offset, this.currentSize);
            return result;
         }
      }
   }

   /**
    * Always a fresh array, never taken from the recycler.
    */
   private char[] carr(int needed) {
      return new char[needed];
   }
}
