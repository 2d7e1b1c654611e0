/*
 * Stores the settings of one connection option as an immutable value with equality and a builder:
 * index, id, capacity, name, cipher, port, protocol string and the scramble flag and word. The
 * constructor requires the four string fields to be non-null, while int and boolean fields have no
 * null state and are stored as given. The nested Builder gathers fields in any order, and build()
 * creates an AutoValue_Protocol once all nine are set. Builder(Protocol) copies an existing value
 * so that one field can be changed and a new value built.
 */
package com.velvivia.slider.whitelabelvpn.models;

abstract class $AutoValue_Protocol extends Protocol {

  private final int index;

  private final int id;

  private final int capacity;

  private final String name;

  private final String cipher;

  private final int port;

  private final String protocol;

  private final boolean scrambleEnabled;

  private final String scrambleWord;

  $AutoValue_Protocol(
      int index,
      int id,
      int capacity,
      String name,
      String cipher,
      int port,
      String protocol,
      boolean scrambleEnabled,
      String scrambleWord) {
    // No range check is done on index, id, capacity or port, so zero or negative values are kept
    // as passed.
    this.index = index;
    this.id = id;
    this.capacity = capacity;
    // The string fields are checked in parameter order, so with name and cipher both null the
    // message is "Null name".
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (cipher == null) {
      throw new NullPointerException("Null cipher");
    }
    this.cipher = cipher;
    this.port = port;
    if (protocol == null) {
      throw new NullPointerException("Null protocol");
    }
    this.protocol = protocol;
    this.scrambleEnabled = scrambleEnabled;
    if (scrambleWord == null) {
      throw new NullPointerException("Null scrambleWord");
    }
    this.scrambleWord = scrambleWord;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public int getCapacity() {
    return capacity;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getCipher() {
    return cipher;
  }

  @Override
  public int getPort() {
    return port;
  }

  @Override
  public String getProtocol() {
    return protocol;
  }

  @Override
  public boolean isScrambleEnabled() {
    return scrambleEnabled;
  }

  @Override
  public String getScrambleWord() {
    return scrambleWord;
  }

  @Override
  public String toString() {
    return "Protocol{"
        + "index=" + index + ", "
        + "id=" + id + ", "
        + "capacity=" + capacity + ", "
        + "name=" + name + ", "
        + "cipher=" + cipher + ", "
        + "port=" + port + ", "
        + "protocol=" + protocol + ", "
        + "scrambleEnabled=" + scrambleEnabled + ", "
        + "scrambleWord=" + scrambleWord
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Protocol through its getters; int and boolean fields compare with == and strings
    // with equals, and all nine must agree.
    if (o instanceof Protocol) {
      Protocol that = (Protocol) o;
      return (this.index == that.getIndex())
           && (this.id == that.getId())
           && (this.capacity == that.getCapacity())
           && (this.name.equals(that.getName()))
           && (this.cipher.equals(that.getCipher()))
           && (this.port == that.getPort())
           && (this.protocol.equals(that.getProtocol()))
           && (this.scrambleEnabled == that.isScrambleEnabled())
           && (this.scrambleWord.equals(that.getScrambleWord()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same fold for every field: XOR into h, then multiply by 1000003 with wrapping
    // overflow. Int fields are XORed as their own value, so port 443 contributes 443 directly.
    int h = 1000003;
    h ^= index;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= capacity;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= cipher.hashCode();
    h *= 1000003;
    h ^= port;
    h *= 1000003;
    h ^= protocol.hashCode();
    h *= 1000003;
    // The constants 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the
    // result matches hashing the boxed flag.
    h ^= scrambleEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= scrambleWord.hashCode();
    return h;
  }

  static final class Builder extends Protocol.Builder {
    /**
     * The fields are boxed types so that null can mean "not set"; a primitive int would default to
     * 0, and build() could not tell an unset port from port 0.
     */
    private Integer index;
    private Integer id;
    private Integer capacity;
    private String name;
    private String cipher;
    private Integer port;
    private String protocol;
    private Boolean scrambleEnabled;
    private String scrambleWord;
    Builder() {
    }
    /**
     * Every getter of source is read, so the copy starts complete and build() succeeds at once
     * unless a setter later passes a null string.
     */
    Builder(Protocol source) {
      this.index = source.getIndex();
      this.id = source.getId();
      this.capacity = source.getCapacity();
      this.name = source.getName();
      this.cipher = source.getCipher();
      this.port = source.getPort();
      this.protocol = source.getProtocol();
      this.scrambleEnabled = source.isScrambleEnabled();
      this.scrambleWord = source.getScrambleWord();
    }
    @Override
    public Protocol.Builder index(int index) {
      this.index = index;
      return this;
    }
    @Override
    public Protocol.Builder id(int id) {
      this.id = id;
      return this;
    }
    @Override
    public Protocol.Builder capacity(int capacity) {
      this.capacity = capacity;
      return this;
    }
    @Override
    public Protocol.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Protocol.Builder cipher(String cipher) {
      this.cipher = cipher;
      return this;
    }
    @Override
    public Protocol.Builder port(int port) {
      this.port = port;
      return this;
    }
    @Override
    public Protocol.Builder protocol(String protocol) {
      this.protocol = protocol;
      return this;
    }
    @Override
    public Protocol.Builder scrambleEnabled(boolean scrambleEnabled) {
      this.scrambleEnabled = scrambleEnabled;
      return this;
    }
    @Override
    public Protocol.Builder scrambleWord(String scrambleWord) {
      this.scrambleWord = scrambleWord;
      return this;
    }
    @Override
    public Protocol build() {
      // Checks run in declaration order and append a name for each unset field; a builder with
      // only name and port set fails with "Missing required properties: index id capacity cipher
      // protocol scrambleEnabled scrambleWord".
      String missing = "";
      if (this.index == null) {
        missing += " index";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.capacity == null) {
        missing += " capacity";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.cipher == null) {
        missing += " cipher";
      }
      if (this.port == null) {
        missing += " port";
      }
      if (this.protocol == null) {
        missing += " protocol";
      }
      if (this.scrambleEnabled == null) {
        missing += " scrambleEnabled";
      }
      if (this.scrambleWord == null) {
        missing += " scrambleWord";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values unbox here; the checks above ensure that none of them is null.
      return new AutoValue_Protocol(
          this.index,
          this.id,
          this.capacity,
          this.name,
          this.cipher,
          this.port,
          this.protocol,
          this.scrambleEnabled,
          this.scrambleWord);
    }
  }

}
