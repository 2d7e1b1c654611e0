/*
 * Holds one server entry as an immutable record with a builder: location strings, IP, index, pop,
 * maintenance flag and schedule, coordinates, its list of Protocol values, favorite flag, ping and
 * capacity. The constructor rejects null for the five strings and the protocol list, while numeric
 * and boolean fields are stored as given. Server.Builder fills fields through chained setters, and
 * build() hands them to AutoValue_Server only when all fourteen are set. Builder(Server) copies an
 * existing entry, so a single field such as favorite can be changed and a new Server built.
 */
package com.velvivia.slider.whitelabelvpn.models;

import java.util.List;

abstract class $AutoValue_Server extends Server {

  private final String country;

  private final String city;

  private final String hostname;

  private final String ipAddress;

  private final int index;

  private final String pop;

  private final boolean maintenance;

  private final long scheduledMaintenance;

  private final double latitude;

  private final double longitude;

  /**
   * The list is stored by reference and is not copied, so later changes to the caller's list show
   * through getProtocols().
   */
  private final List<Protocol> protocols;

  private final boolean favorite;

  private final int ping;

  private final int capacity;

  $AutoValue_Server(
      String country,
      String city,
      String hostname,
      String ipAddress,
      int index,
      String pop,
      boolean maintenance,
      long scheduledMaintenance,
      double latitude,
      double longitude,
      List<Protocol> protocols,
      boolean favorite,
      int ping,
      int capacity) {
    // Checks run in parameter order, so the earliest null argument is the one reported. Index,
    // coordinates and the other numeric or boolean fields cannot be null and are not checked.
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
    this.index = index;
    if (pop == null) {
      throw new NullPointerException("Null pop");
    }
    this.pop = pop;
    this.maintenance = maintenance;
    this.scheduledMaintenance = scheduledMaintenance;
    this.latitude = latitude;
    this.longitude = longitude;
    if (protocols == null) {
      throw new NullPointerException("Null protocols");
    }
    this.protocols = protocols;
    this.favorite = favorite;
    this.ping = ping;
    this.capacity = capacity;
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
  public int getIndex() {
    return index;
  }

  @Override
  public String getPop() {
    return pop;
  }

  @Override
  public boolean isMaintenance() {
    return maintenance;
  }

  @Override
  public long getScheduledMaintenance() {
    return scheduledMaintenance;
  }

  @Override
  public double getLatitude() {
    return latitude;
  }

  @Override
  public double getLongitude() {
    return longitude;
  }

  @Override
  public List<Protocol> getProtocols() {
    return protocols;
  }

  @Override
  public boolean isFavorite() {
    return favorite;
  }

  @Override
  public int getPing() {
    return ping;
  }

  @Override
  public int getCapacity() {
    return capacity;
  }

  @Override
  public String toString() {
    // The protocols entry uses the list's own string form, which calls each element's toString and
    // so prints every Protocol in its Protocol{...} layout.
    return "Server{"
        + "country=" + country + ", "
        + "city=" + city + ", "
        + "hostname=" + hostname + ", "
        + "ipAddress=" + ipAddress + ", "
        + "index=" + index + ", "
        + "pop=" + pop + ", "
        + "maintenance=" + maintenance + ", "
        + "scheduledMaintenance=" + scheduledMaintenance + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "protocols=" + protocols + ", "
        + "favorite=" + favorite + ", "
        + "ping=" + ping + ", "
        + "capacity=" + capacity
        + "}";
  }

  static final class Builder extends Server.Builder {
    /**
     * Boxed types let null mean "not set"; with primitives, an unset latitude would look the same
     * as 0.0, and build() could not report it.
     */
    private String country;
    private String city;
    private String hostname;
    private String ipAddress;
    private Integer index;
    private String pop;
    private Boolean maintenance;
    private Long scheduledMaintenance;
    private Double latitude;
    private Double longitude;
    private List<Protocol> protocols;
    private Boolean favorite;
    private Integer ping;
    private Integer capacity;
    Builder() {
    }
    /**
     * Copies all fourteen values; the protocols reference is shared with source rather than
     * copied, so both servers see the same list.
     */
    Builder(Server source) {
      this.country = source.getCountry();
      this.city = source.getCity();
      this.hostname = source.getHostname();
      this.ipAddress = source.getIpAddress();
      this.index = source.getIndex();
      this.pop = source.getPop();
      this.maintenance = source.isMaintenance();
      this.scheduledMaintenance = source.getScheduledMaintenance();
      this.latitude = source.getLatitude();
      this.longitude = source.getLongitude();
      this.protocols = source.getProtocols();
      this.favorite = source.isFavorite();
      this.ping = source.getPing();
      this.capacity = source.getCapacity();
    }
    @Override
    public Server.Builder country(String country) {
      this.country = country;
      return this;
    }
    @Override
    public Server.Builder city(String city) {
      this.city = city;
      return this;
    }
    @Override
    public Server.Builder hostname(String hostname) {
      this.hostname = hostname;
      return this;
    }
    @Override
    public Server.Builder ipAddress(String ipAddress) {
      this.ipAddress = ipAddress;
      return this;
    }
    @Override
    public Server.Builder index(int index) {
      this.index = index;
      return this;
    }
    @Override
    public Server.Builder pop(String pop) {
      this.pop = pop;
      return this;
    }
    @Override
    public Server.Builder maintenance(boolean maintenance) {
      this.maintenance = maintenance;
      return this;
    }
    @Override
    public Server.Builder scheduledMaintenance(long scheduledMaintenance) {
      this.scheduledMaintenance = scheduledMaintenance;
      return this;
    }
    @Override
    public Server.Builder latitude(double latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public Server.Builder longitude(double longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public Server.Builder protocols(List<Protocol> protocols) {
      // A null list is accepted here; it is reported only when build() runs.
      this.protocols = protocols;
      return this;
    }
    @Override
    public Server.Builder favorite(boolean favorite) {
      this.favorite = favorite;
      return this;
    }
    @Override
    public Server.Builder ping(int ping) {
      this.ping = ping;
      return this;
    }
    @Override
    public Server.Builder capacity(int capacity) {
      this.capacity = capacity;
      return this;
    }
    @Override
    public Server build() {
      // Checks run in declaration order and append each unset name; with only pop, latitude and
      // longitude unset the message is "Missing required properties: pop latitude longitude".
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
      if (this.index == null) {
        missing += " index";
      }
      if (this.pop == null) {
        missing += " pop";
      }
      if (this.maintenance == null) {
        missing += " maintenance";
      }
      if (this.scheduledMaintenance == null) {
        missing += " scheduledMaintenance";
      }
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (this.protocols == null) {
        missing += " protocols";
      }
      if (this.favorite == null) {
        missing += " favorite";
      }
      if (this.ping == null) {
        missing += " ping";
      }
      if (this.capacity == null) {
        missing += " capacity";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed fields unbox into the primitive constructor parameters; the checks above ensure
      // that none of them is null.
      return new AutoValue_Server(
          this.country,
          this.city,
          this.hostname,
          this.ipAddress,
          this.index,
          this.pop,
          this.maintenance,
          this.scheduledMaintenance,
          this.latitude,
          this.longitude,
          this.protocols,
          this.favorite,
          this.ping,
          this.capacity);
    }
  }

}
