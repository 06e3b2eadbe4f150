// Loads the conference data file into the local Parse server through its REST API, with the
// master key over loopback. Does nothing when the Event class already holds objects.
//   PARSE_URL=http://127.0.0.1:1337/parse APP_ID=... MASTER_KEY=... node load.js conference.json
'use strict';
const fs = require('fs');
const path = require('path');

const base = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const headers = {
  'X-Parse-Application-Id': process.env.APP_ID || 'YOUR_PARSE_APPLICATION_ID',
  'X-Parse-Master-Key': process.env.MASTER_KEY,
  'Content-Type': 'application/json',
};

async function call(method, url, body) {
  const res = await fetch(base + url, { method, headers, body: body && JSON.stringify(body) });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${url}: ${res.status} ${JSON.stringify(json)}`);
  return json;
}
const create = async (cls, fields) => (await call('POST', `/classes/${cls}`, fields)).objectId;
const pointer = (cls, objectId) => ({ __type: 'Pointer', className: cls, objectId });
const date = (iso) => ({ __type: 'Date', iso: new Date(iso).toISOString() });

async function main() {
  if (!headers['X-Parse-Master-Key']) throw new Error('MASTER_KEY is not set');
  const file = process.argv[2] || path.join(__dirname, 'conference.json');
  const data = JSON.parse(fs.readFileSync(file, 'utf8'));

  // Not count: on PostgreSQL an unfiltered count is only the planner's estimate.
  const existing = await call('GET', '/classes/Event?limit=1&keys=objectId');
  if (existing.results.length > 0) {
    console.log('data already loaded');
    return;
  }
  const locations = {};
  for (const [key, l] of Object.entries(data.locations)) {
    const fields = { title: l.title };
    if (l.latLong) fields.latLong = { __type: 'GeoPoint', ...l.latLong };
    locations[key] = await create('Locations', fields);
  }

  const speakers = {};
  for (const [key, s] of Object.entries(data.speakers)) {
    const fields = { name: s.name, title: s.title, bio: s.bio };
    if (s.imageURL) fields.imageURL = s.imageURL;
    if (s.speakerInfoLink) fields.speakerInfoLink = JSON.stringify(s.speakerInfoLink);
    speakers[key] = await create('Speaker', fields);
  }

  for (const f of data.faqs) await create('FAQ', { question: f.question, answer: f.answer });
  // One after another, so createdAt (the app's notification time) follows the file's order.
  for (const p of data.pushes) {
    await create('Push', { message: p.message });
    await new Promise((r) => setTimeout(r, 20));
  }

  for (const e of data.events) {
    const fields = {
      title: e.title, description: e.description, remark: e.remark, theme: e.theme,
      startTime: date(e.startTime), endTime: date(e.endTime),
    };
    if (e.location) {
      if (!locations[e.location]) throw new Error(`unknown location ${e.location} in "${e.title}"`);
      fields.Location = pointer('Locations', locations[e.location]);
    }
    if (e.speakers) {
      fields.speakers = e.speakers.map((k) => {
        if (!speakers[k]) throw new Error(`unknown speaker ${k} in "${e.title}"`);
        return pointer('Speaker', speakers[k]);
      });
    }
    if (e.speakerNotes) fields.speakerNotes = e.speakerNotes;
    if (e.speakersInfoLinks) fields.speakersInfoLinks = JSON.stringify(e.speakersInfoLinks);
    if (e.headerImageURL) fields.headerImageURL = JSON.stringify(e.headerImageURL);
    await create('Event', fields);
  }

  console.log(`loaded ${data.events.length} events, ${Object.keys(speakers).length} speakers, ` +
    `${Object.keys(locations).length} locations, ${data.faqs.length} FAQs, ${data.pushes.length} push messages`);
}

main().catch((err) => {
  console.error('load failed:', err.message);
  process.exit(1);
});
