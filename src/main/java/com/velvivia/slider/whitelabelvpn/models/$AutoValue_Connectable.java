/*
 * Holds an immutable location record of country, city, hostname and IP address, with value-based
 * equality and a builder. The constructor rejects any null field, so every getter returns a
 * non-null string. The nested Builder collects fields through chained setters, and build() checks
 * that all four were set before passing them to the concrete subclass AutoValue_Connectable.
 * equals and hashCode both read all four fields, so records with matching strings behave as the
 * same map key.
 */
package com.velvivia.slider.whitelabelvpn.models;

abstract class $AutoValue_Connectable extends Connectable {

  private final String country;

  private final String city;

  private final String hostname;

  private final String ipAddress;

  $AutoValue_Connectable(
      String country,
      String city,
      String hostname,
      String ipAddress) {
    // Each field is checked just before it is assigned, so the first null in argument order names
    // the exception; a null city together with a null hostname reports "Null city".
    if (country == null) {
      throw new NullPointerException("Null country");
    }
    this.country = country;
    if (city == null) {
      throw new NullPointerException("Null city");
    }
    this.city = city;
    if (hostname == null) {
      throw new NullPointerException("Null hostname");
    }
    this.hostname = hostname;
    if (ipAddress == null) {
      throw new NullPointerException("Null ipAddress");
    }
    this.ipAddress = ipAddress;
  }

  @Override
  public String getCountry() {
    return country;
  }

  @Override
  public String getCity() {
    return city;
  }

  @Override
  public String getHostname() {
    return hostname;
  }

  @Override
  public String getIpAddress() {
    return ipAddress;
  }

  @Override
  public String toString() {
    return "Connectable{"
        + "country=" + country + ", "
        + "city=" + city + ", "
        + "hostname=" + hostname + ", "
        + "ipAddress=" + ipAddress
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Connectable, not only this class, and compares through its getters, so another
    // subclass with the same four strings is equal.
    if (o instanceof Connectable) {
      Connectable that = (Connectable) o;
      return (this.country.equals(that.getCountry()))
           && (this.city.equals(that.getCity()))
           && (this.hostname.equals(that.getHostname()))
           && (this.ipAddress.equals(that.getIpAddress()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in order: XOR its hash into h, then multiply by 1000003 with silent int
    // overflow; because the order matters, swapping the city and country values gives a different
    // hash.
    int h = 1000003;
    h ^= country.hashCode();
    h *= 1000003;
    h ^= city.hashCode();
    h *= 1000003;
    h ^= hostname.hashCode();
    h *= 1000003;
    h ^= ipAddress.hashCode();
    return h;
  }

  static final class Builder extends Connectable.Builder {
    private String country;
    private String city;
    private String hostname;
    private String ipAddress;
    /**
     * Starts with every field null, which build() reads as unset.
     */
    Builder() {
    }
    Builder(Connectable source) {
      this.country = source.getCountry();
      this.city = source.getCity();
      this.hostname = source.getHostname();
      this.ipAddress = source.getIpAddress();
    }
    @Override
    public Connectable.Builder country(String country) {
      this.country = country;
      return this;
    }
    @Override
    public Connectable.Builder city(String city) {
      this.city = city;
      return this;
    }
    @Override
    public Connectable.Builder hostname(String hostname) {
      this.hostname = hostname;
      return this;
    }
    @Override
    public Connectable.Builder ipAddress(String ipAddress) {
      this.ipAddress = ipAddress;
      return this;
    }
    @Override
    public Connectable build() {
      // Collects the names of all unset fields before failing, so one error lists every gap; with
      // only country and hostname set the message is "Missing required properties: city
      // ipAddress".
      String missing = "";
      if (this.country == null) {
        missing += " country";
      }
      if (this.city == null) {
        missing += " city";
      }
      if (this.hostname == null) {
        missing += " hostname";
      }
      if (this.ipAddress == null) {
        missing += " ipAddress";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Connectable(
          this.country,
          this.city,
          this.hostname,
          this.ipAddress);
    }
  }

}
